/*
 * Shows a splash screen: a background and seven 50-pixel frames cut from loading.png that slide in
 * from the right as a looping loading animation, in a fixed 480x800 camera space. The constructor
 * builds everything and starts the first run of load_action(). Each render() draws, advances the
 * stage, and lets update() count the running actions and restart the run once nearly all have
 * finished. After 3.5 s it hands over to MainMenu.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Splash_Screen extends ScreenAdapter {

    int trailX;
    int frameIndex;
    int startX;
    int targetX;

    private Sprite[] text = new Sprite[7];
    private Image[] img = new Image[7];

    float delaytime = 0;
    float arrivingtime = 0;

    OrthographicCamera camera = new OrthographicCamera();
    SpriteBatch sb;
    Sprite bg;

    private Stage s;

    private long start_time;



    public Splash_Screen() {

        camera.viewportWidth = 480f;
        camera.viewportHeight = 800f;
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        camera.update();

        sb = new SpriteBatch();
        sb.setProjectionMatrix(camera.combined);

        bg = new Sprite(new Texture(Gdx.files.internal("menubg.jpg")));
        bg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Sized to fill the whole 480x800 view.
        bg.setBounds(0, 0, 480, 800);


        s = new Stage();
        s.getViewport().setCamera(camera);
        loadText();
        start_time = System.currentTimeMillis();


        // The row starts at x=600, past the 480-wide view, with 52-unit spacing. load_action()
        // right after resets each frame to y=100 at the same x values, so these positions hold
        // only until then.
        for (int i = 0, posx = 600; i < 7; i++) {
            img[i] = new Image(text[i]);
            img[i].setPosition(posx, 95);
            s.addActor(img[i]);
            posx += 52;
        }
        load_action();
    }
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();
        bg.draw(sb);
        sb.end();
        s.draw();
        s.act(delta);
        update();
        MainClass.admanager.hideAllAdds();
        // Wall-clock time since construction, not accumulated delta, decides the switch. Once 3500
        // ms have passed, MainMenu replaces this screen, and this screen's hide() then disposes
        // it.
        if (start_time + 3500 < System.currentTimeMillis()){
            ((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu());
        }

    }


    // restarts the loading animation once only one action is left running
    private void update() {
        Array<Actor> a = s.getActors();
        int tt = 0;

        for (Actor actor : a) {
            // Each image holds at most one action, the sequence that wraps its move, so the sum is
            // the number of frames still moving.
            tt += actor.getActions().size;
        }
        // Each frame carries one move action lasting 1.50s to 1.56s. The count reaches 1 when the
        // first six have finished and only the slowest is still moving, and that restarts the run;
        // a frame that ends the last two together brings it straight to 0, which restarts it too.
        if (tt <= 1)
            load_action();

    }

    // The splash is shown once, at start, so hiding it releases what it loaded.
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        sb.dispose();
        bg.getTexture().dispose();
        // All seven sprites share the one texture split from loading.png, so disposing it through
        // frame 0 frees the whole sheet.
        text[0].getTexture().dispose();
        s.dispose();
    }

    private void loadText() {

        // Only the first row of 50x50 cells is used, and it must hold at least seven cells.
        TextureRegion[] tt = TextureRegion.split(new Texture(Gdx.files.internal("loading.png")), 50, 50)[0];

        for (int i = 0; i < 7; i++) {
            text[i] = new Sprite(tt[i]);
            text[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }
    private void load_action() {
        arrivingtime = 1.5f;
        delaytime = 0.01f;
        frameIndex = 0;
        targetX = 70;
        trailX = -364;
        startX = 600;

        // Frame i starts at 600+52i and lands at 70+52i; for example, frame 3 goes from 756 to 226
        // in 1.53 s. The last frame lands at 382 and ends at 432, inside the 480-wide view.
        // swingOut overshoots the target before settling back.
        while (frameIndex < 7) {
            // Resetting x first makes each restart replay the slide from off-screen rather than
            // continuing from where the frame stopped.
            img[frameIndex].setPosition(startX, 100);
            img[frameIndex++].addAction(
                    sequence(
                             moveTo(targetX, 100, arrivingtime, Interpolation.swingOut)
                    )
            );

            arrivingtime += 0.01f;
            targetX += 52;
            trailX += 52;
            delaytime += 0.01f;
            startX += 52;

        }

    }
}
