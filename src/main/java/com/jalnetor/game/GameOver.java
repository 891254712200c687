/*
 * Judges a level's result from the shared board InitLevel.level_Matrix and the moves left in
 * GamePlay.move, keeping static flags that other code reads. win_lose treats a board with no
 * positive cell as cleared, awards stars from the moves left, keeps the level's best star count
 * and plays the win sound. It then marks a loss when moves run out or ishang reports a stuck
 * board, but only while no explosions are pending. check reports only whether the board is clear.
 */
package com.jalnetor.game;

public class GameOver {
	/**
	 * win_lose does not reset is_win, is_lose or is_hang on entry, so their values can carry over
	 * from earlier calls.
	 */
	static boolean allCleared,checkFlag,levelComplete,levelFail,is_win,is_lose,is_hang;
	static boolean break1,isbreak;
	static int star;
	public GameOver() {
	}
	public static boolean  win_lose()
	{
		
		levelComplete = false;
		levelFail = false;
		isbreak = false;
		star=0;
		for (int i = 0; i < InitLevel.level_Matrix.length; i++) {
			for (int j = 0; j < InitLevel.level_Matrix[i].length; j++) {
				// Any positive cell means the board is not clear; the break plus isbreak stop both
				// loops at the first such cell.
				if (InitLevel.level_Matrix[i][j]>0) {
					isbreak = true;
					break;					
				}else{//win
					//check allblocks are clear // level complete
					if (i == InitLevel.level_Matrix.length - 1 && j == InitLevel.level_Matrix[i].length - 1) {
						// Stars come from moves left: 2 or more gives 3, 1 gives 2, 0 gives 1.
						if (GamePlay.move >= 0) {//Level_Complete
							if(GamePlay.move>=2)
							{
								star=3;
							}
							if(GamePlay.move==1)
							{
								star=2;
							}
							if(GamePlay.move==0)
							{
								star=1;
							}
							// Only a higher result is stored, so replaying for 1 star leaves an
							// earlier 3 in place.
							if(InitLevel.star[InitLevel.level]<star)
							{
								InitLevel.star[InitLevel.level]=star;
							}
							levelComplete = true;
							is_win=true;
							is_lose=false;
							isbreak = true;
							if(MainMenu.ismusic){MainClass.soundcontent.getMusic("music").stop();}
							if(MainMenu.issound){MainClass.soundcontent.getSound("complete").play();}
							break;					
						}
					}
				}
			}
			if(isbreak){
				// Set whenever the scan stops early; ishang needs it set before it can report a
				// stuck board.
				is_hang=true;
				break;
				
			}
		}
		//level fail
		if((GamePlay.move<=0 
				&& !levelComplete 
				&&star<=0
				&&ImageExplode.alexplodeRowsCol.size()==0)
				||(ishang() && !is_win 
				&&star<=0
				&&ImageExplode.alexplodeRowsCol.size()==0))
		{
			// A loss also needs no stars this call and an empty explosion list, so a board still
			// exploding is not judged early.
			levelFail = true;
			is_lose=true;
			is_win=false;
			if(MainMenu.ismusic){MainClass.soundcontent.getMusic("music").stop();}
			if(MainMenu.issound){MainClass.soundcontent.getSound("fail").play();}
		}
		
		// True only when stars were awarded in this call; a loss and an unfinished board both give
		// false.
		if(star>0)
		{
			return true;
			}else{
		return false;
		}
	}
	/**
	 * The same scan as win_lose but without touching stars, sounds or result flags: true only when
	 * no cell is positive and moves are not below zero.
	 */
	public static boolean check()// level complete or not
	{	
		allCleared = false;
		break1 = false;
		checkFlag = false;
		for (int i = 0; i < InitLevel.level_Matrix.length; i++) {
			for (int j = 0; j < InitLevel.level_Matrix[i].length; j++) {
				if (InitLevel.level_Matrix[i][j]>0) {
					break1 = true;
					break;					
				}else{
					//check allblocks are clear // level complete
					if (i == InitLevel.level_Matrix.length - 1 && j == InitLevel.level_Matrix[i].length - 1) {
						if (GamePlay.move >= 0) {
							allCleared = true;
							break1 = true;
							break;					
						}
					}
				}
			}
			if(break1)break;
		}
		
		return allCleared;
	}
	/**
	 * For each positive cell, counts equal cells across the whole board; count carries over unless
	 * it ended below 3, and passing 3 means not stuck. At the last cell, a count under 3 with
	 * is_hang set reports stuck.
	 */
	public static boolean ishang()
	{
		boolean result=false;
		int count=0;
		for (int i = 0; i < InitLevel.level_Matrix.length; i++) {
			for (int j = 0; j < InitLevel.level_Matrix[i].length; j++) {
				if(InitLevel.level_Matrix[i][j]>0){
				int val=InitLevel.level_Matrix[i][j];
				for (int ii = 0; ii < InitLevel.level_Matrix.length; ii++) {
					for (int jj = 0; jj < InitLevel.level_Matrix[ii].length; jj++) {
						if(val>0 && InitLevel.level_Matrix[ii][jj]==val)
						{
							count++;
						}
						if(count>3)//if get match then 
						{
							is_hang=false;
							return result;
							
						}
						
						if (ii == InitLevel.level_Matrix.length - 1 && jj == InitLevel.level_Matrix[ii].length - 1) {
							if(count<3)// no match found
							{
								count=0;
								
							}
							
						}
					}
				}	
				}
				if(InitLevel.level_Matrix[i][j]<=0)
				{
					
				}
				if (i == InitLevel.level_Matrix.length - 1 && j == InitLevel.level_Matrix[i].length - 1) {					
					if(count <3 && is_hang){
						return true;
					}
				}
			}
		}
		
		return result;
	}
}
