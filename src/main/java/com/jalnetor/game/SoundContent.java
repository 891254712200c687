/*
 * Keeps sounds and music in two maps keyed by a caller-chosen name. A later load under the same
 * name replaces the earlier entry, and a get for a name never loaded returns null.
 */
package com.jalnetor.game;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Loads sounds and music from internal files and keeps them by name.
 */
public class SoundContent {
	private HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	private HashMap<String, Music> musics = new HashMap<String, Music>();

	public void loadSound(String file, String name) {
		sounds.put(name, Gdx.audio.newSound(Gdx.files.internal(file)));
	}

	public void loadMusic(String file, String name) {
		musics.put(name, Gdx.audio.newMusic(Gdx.files.internal(file)));
	}

	public Sound getSound(String name) {
		return sounds.get(name);
	}

	public Music getMusic(String name) {
		return musics.get(name);
	}
}
