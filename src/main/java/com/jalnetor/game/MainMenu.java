/*
 * Builds the main menu on a scene2d stage: a background, a play button, three link buttons and two
 * toggles for sound effects and music. Everything is sized in a camera space 480 units high whose
 * width follows the screen's aspect ratio. show() creates all of it, starts the entry animations
 * and attaches the listeners, and render() then advances and draws the stage each frame. The
 * static issound and ismusic flags outlive the screen, so show() picks each toggle icon from them,
 * the toggle listeners flip them, and every tap sound checks issound first. Play switches to
 * LevelPage, and each link button opens a web page after a short squash animation.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class MainMenu implements Screen{
   SpriteBatch batch;
    Sprite menuSprite;
    Stage stage;
    Image menubg;
    Image playbtn;
    Image music,sound,privacybtn;
    /**
     * Static so the toggle states survive when the menu is rebuilt. is_menuback is raised by the
     * back-key handler when hidefullpage() returns false.
     */
    public static boolean issound = true,ismusic = true, is_menuback =false;

    Image morebtn,ratebtn;
    float aspectRatio, width, height;
    OrthographicCamera camera;

    @Override
    public void show() {

        // Music starts here only if it was left on; the music toggle below stops and restarts the
        // same track.
        if (ismusic) {

            MainClass.soundcontent.getMusic("music").play();

        } // plays the loaded music file

        batch = new SpriteBatch();

        stage = new Stage();
        camera = new OrthographicCamera();
        // Height is pinned at 480 units and width scales with the screen. An 800x480 display gives
        // an aspect of 1.667 and a view 800 units wide, so nothing is stretched, and the layout
        // below is written in width and height rather than pixels.
        aspectRatio =  (float) Gdx.graphics.getWidth() /  Gdx.graphics.getHeight();
        width = 480 * aspectRatio;
        height = 480;


        camera.viewportWidth = width;
        camera.viewportHeight = height;
        // Centring the camera on half the viewport puts world (0,0) at the bottom-left corner.
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();

        stage.getViewport().setCamera(camera);
        batch.setProjectionMatrix(camera.combined);

        menubg = new Image(Load_Bitmap.menu_bg);
        menubg.setBounds(0,0,width,height);
        stage.addActor(menubg);

        playbtn = new Image(Load_Bitmap.playbtn);
        playbtn.setSize(80,80);
        playbtn.setOrigin(40,40);
        // Starts at the bottom edge, horizontally centred; the action set up further down slides
        // it up to 30% of the height.
        playbtn.setPosition(width/2 - playbtn.getWidth() /2, 0);
        playbtn.setName("play");
        stage.addActor(playbtn);



        morebtn = new Image(Load_Bitmap.morebtn);
        morebtn.setSize(50,50);
        // The origin sits at the centre so the click squash scales around the middle rather than
        // the corner.
        morebtn.setOrigin(25,25);
        // The three 50-unit buttons sit at width/2-100, width/2-25 and width/2+50, a row centred
        // on the screen with 25-unit gaps. Each starts below the view at a different depth (-275,
        // -183, -92). All move to the same height in the same 1.2 s, so they arrive together and
        // the lowest moves fastest.
        morebtn.setPosition(width/2 -50 - morebtn.getWidth(), -275);
        morebtn.setName("more");
        stage.addActor(morebtn);

        ratebtn = new Image(Load_Bitmap.ratebtn);
        ratebtn.setSize(50,50);
        ratebtn.setOrigin(25,25);
        ratebtn.setPosition(width/2 - 25, -183);
        ratebtn.setName("rate");
        stage.addActor(ratebtn);

        privacybtn = new Image(Load_Bitmap.privacy);
        privacybtn.setSize(50,50);
        privacybtn.setOrigin(25,25);
        privacybtn.setPosition(width/2 + 50, -92);
        privacybtn.setName("privacy");
        stage.addActor(privacybtn);

        // The icon is wrapped in a SpriteDrawable because the click handler casts the drawable
        // back to one and swaps its sprite in place.
        if(issound)
            sound = new Image(new SpriteDrawable(Load_Bitmap.soundon));
        else if(!issound)
           sound = new Image(new SpriteDrawable(Load_Bitmap.soundoff));
        sound.setSize(20,20);
        sound.setOrigin(10,10);
        // Placed at 68% across and 93% up, with music at 78%, so the pair stays near the top right
        // whatever the width.
        sound.setPosition(width * 0.68f ,height * 0.93f);
        sound.setName("sound");
        stage.addActor(sound);

        if (ismusic)
            music = new Image(new SpriteDrawable(Load_Bitmap.musicon));
        else if (!ismusic)
            music = new Image(new SpriteDrawable(Load_Bitmap.musicoff));
        music.setSize(20,20);
        music.setOrigin(10,10);
        music.setPosition(width * 0.78f,height * 0.93f);
        music.setName("music");
        stage.addActor(music);





        // From here on the stage receives all touch and key input, and BACK is left to the system
        // rather than caught.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(false);

        if (sound != null) {
            sound.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    if (issound)
                        MainClass.soundcontent.getSound("tap").play();

                    // The button squashes to 80% and back over 0.2 s, then toggles. The flag flips
                    // only after the animation, and the tap above used the old value, so turning
                    // sound off still plays one last tap.
                    sound.addAction(
                            sequence(
                                    scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.bounce),
                                    scaleBy(0.2f, 0.2f, 0.1f, Interpolation.bounce),

                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (issound) {
                                                ((SpriteDrawable) sound.getDrawable()).setSprite(Load_Bitmap.soundoff);
                                                issound = false;
                                            } else {
                                                ((SpriteDrawable) sound.getDrawable()).setSprite(Load_Bitmap.soundon);
                                                issound = true;
                                            }

                                        }
                                    })
                            )
                    );

                }
            });
        }

        if (music != null) {

            music.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                   if (issound)
                       MainClass.soundcontent.getSound("tap").play();

                            music.addAction(
                                    sequence(
                                            scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.bounce),
                                            scaleBy(0.2f, 0.2f, 0.1f, Interpolation.bounce),

                                            Actions.run(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Stopping rather than pausing means that switching
                                                    // music back on starts the track from the beginning.
                                                    if (ismusic) {
                                                        MainClass.soundcontent.getMusic("music").stop();
                                                        ((SpriteDrawable) music.getDrawable()).setSprite(Load_Bitmap.musicoff);
                                                        ismusic = false;
                                                    } else {
                                                        MainClass.soundcontent.getMusic("music").play();
                                                        ((SpriteDrawable) music.getDrawable()).setSprite(Load_Bitmap.musicon);
                                                        ismusic = true;
                                                    }

                                                }
                                            })
                                    )
                            );

                }
            });
        }





        // The button slides up to 30% of the height (144 units when height is 480) with a swing
        // ease. Only once it arrives does an endless bob start, 10 units up and back at 2.5 s each
        // way. Chaining the bob through run() makes it start from the final position.
        playbtn.addAction(

                sequence(
                        moveTo(playbtn.getX(), height * 0.3f, 1.2f, Interpolation.swing),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                    playbtn.addAction(forever(
                                            sequence(

                                                    moveBy(0, 10, 2.5f, Interpolation.swing),
                                                    moveBy(0, -10, 2.5f, Interpolation.swing)

                                            )
                                    ));
                            }
                            }
                        )

        )
        );

        // 0.186 of 480 is about 89 units, so the tops of these buttons (about 139) end just under
        // the play button's resting bottom edge at 144.
        morebtn.addAction(moveTo(morebtn.getX(), height * 0.186f, 1.2f, Interpolation.swing));
        ratebtn.addAction(moveTo(ratebtn.getX(), height * 0.186f, 1.2f, Interpolation.swing));
        privacybtn.addAction(moveTo(privacybtn.getX(),height * 0.186f,1.2f,Interpolation.swing));


        // Uses touchUp rather than clicked, so the switch fires on release of any touch that began
        // on the button, even if the pointer has moved off it.
        playbtn.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {


                if (issound)

                    MainClass.soundcontent.getSound("tap").play();

                // Wrapping the screen change in an action defers it to the stage's next act()
                // instead of running it inside the input callback.
                playbtn.addAction(sequence(

                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                ((Game) Gdx.app.getApplicationListener()).setScreen(new LevelPage());
                            }
                        })
                ));

            }
        });



        morebtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(issound)

                    MainClass.soundcontent.getSound("tap").play();


                // The same 0.2 s squash as the other buttons, but linear, without the bounce
                // easing. The page opens only after the squash finishes.
                morebtn.addAction(sequence(
                        scaleBy(-0.2f,-0.2f,0.1f),
                        scaleBy(0.2f,0.2f,0.1f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                Gdx.net.openURI(MainClass.defaultUrl);
                            }
                        })
                ));


            }
        });



        ratebtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(issound)

                    MainClass.soundcontent.getSound("tap").play();


                ratebtn.addAction(sequence(


                        scaleBy(-0.2f,-0.2f,0.1f,Interpolation.bounce),
                        scaleBy(0.2f,0.2f,0.1f,Interpolation.bounce),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                Gdx.net.openURI(MainClass.RateUrl);

                            }
                        })
                ));


            }
        });


        privacybtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(issound)
                    MainClass.soundcontent.getSound("tap").play();
                privacybtn.addAction(sequence(
                        scaleBy(-0.2f,-0.2f,0.1f,Interpolation.bounce),
                        scaleBy(0.2f,0.2f,0.1f,Interpolation.bounce),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                Gdx.net.openURI("https://policy.example/2018/10/privacy-policy.html");

                            }
                        })
                ));
            }
        });



        // Added to the stage's root, so it sees key events whenever no actor holds keyboard focus.
        stage.addListener(new ClickListener(){

            Actor a;

            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                return true;

            }



            @Override
            public boolean keyDown (InputEvent event, int keycode) {
                // Back, backspace and escape share one path. If hidefullpage() returns true, a
                // fullpage is loaded and false is returned, leaving the key unhandled; otherwise
                // only is_menuback is raised.
                if (keycode == Keys.BACK || keycode == Keys.BACKSPACE
                        || keycode == Keys.ESCAPE) {
                    if(MainClass.admanager.hidefullpage()) {
                        MainClass.admanager.loadfullpage();
                        return false;
                    }
                    else
                        MainMenu.is_menuback = true;

                }
                // Every other key, and the path that raises is_menuback, is reported as handled.
                return true;
            }
        });



    }




    @Override
    public void render(float delta) {

        // Drawing before act() shows the actors where the previous frame's actions left them.
        stage.draw();
        stage.act(delta);
       // Called on every frame while this menu is displayed.
       MainClass.admanager.showBottomAdd();

    }



    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    // show() builds the stage and batch anew each time, so hiding releases them.
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        // A Stage built with no arguments owns its batch and disposes it here; the separate batch
        // from show() is released on the next line.
        stage.dispose();
        batch.dispose();
    }
}
