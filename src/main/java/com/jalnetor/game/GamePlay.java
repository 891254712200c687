/*
 * Runs one level of a sliding puzzle as a libGDX screen. The constructor lays out board tiles,
 * corner pieces, holes and falling fruit images from InitLevel.level_Matrix, and show() wires up
 * input and the win and lose panel buttons. A touch on a fruit records its cell, a fling sets one
 * direction flag, and shif_Block slides the fruit through empty cells, or through a hole to the
 * other hole, rewriting the matrix and spending a move when it moved. After each landing
 * ImageExplode and GameOver are consulted, and render draws the board, stars and particles, clears
 * exploded cells and raises the result panel. These steps share static fields, so they depend on
 * the order pick, fling, shift, land.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TiledMapTileSets;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Extends GestureAdapter so that show() can wrap this instance in a GestureDetector, whose fling
 * callback chooses the slide direction. Most play state is static, so the anonymous listeners and
 * runnables below all read and write the same fields.
 */
public class GamePlay extends GestureDetector.GestureAdapter implements Screen,InputProcessor
{

	/**
	 * This class never assigns peffect; it only starts it after a landing and draws it in render
	 * while exploded cells are pending. stareffect is built by the win panel once its slide-in
	 * ends.
	 */
	static ParticleEffect[] peffect, stareffect;
	boolean check;

	/**
	 * Set by every shift that moves a fruit, cleared when render zeroes the exploded cells or when
	 * Next or Retry is pressed; while it is true the idle fruit animation is suppressed and the
	 * star row counts one more move.
	 */
	static boolean is_explosion=false;
	static Image board_Image,retryimg,nextimg,homeimg,winimg,loseimg;
	/**
	 * Virtual screen size; the camera, the board layout and the panels all use these units rather
	 * than device pixels.
	 */
	static float width=480,height=800;
	/**
	 * Cells are 50 units wide with a 1-unit gap, so column k starts at left_gap + 51k and row i's
	 * bottom edge sits at height - (top_gap + 51i).
	 */
	static float square_HW=50,square_gap=1;
	/**
	 * time is the number of seconds spent per cell of sliding; scaletime is used only by the
	 * shrink into a hole on a rightward move.
	 */
	float time=0.1f,scaletime=0.01f;
	/**
	 * Only fling sets these; touchDown clears all four when it picks a fruit, so they stay set
	 * after a shift until the next pick.
	 */
	static boolean up_move=false,down_move=false,left_move=false,right_move=false;
	/**
	 * Matrix cell of the picked fruit; touchUp and fling reset both to -1, which makes the guards
	 * in those handlers fail until touchDown picks again.
	 */
	static int touch_row,touch_col;
	/**
	 * Matrix value of the fruit being moved, or 0 when idle; a non-zero value blocks new picks and
	 * any second shift.
	 */
	static int tempVal=0;
	static Stage stage,stage1;
	float DownX,DownY,DragX,DragY;
	/**
	 * Number of empty cells the fruit passes before it stops or reaches a hole; touchUp and fling
	 * reset them after each release.
	 */
	static int movex=0,movey=0;
	/**
	 * is_hole stays true while a fruit is routed through a hole, until the last runnable of that
	 * jump; isbreak records that a check_hole scan stopped at a blocker or an edge.
	 */
	static boolean is_hole=false,isbreak=false;
	/**
	 * next_holeI and next_holeJ hold the exit hole's cell; next_holex and next_holey hold how many
	 * empty cells the fruit slides past that hole.
	 */
	static int next_holeI=0,next_holeJ=0,next_holex=0,next_holey=0;
	/**
	 * Board offsets worked out in the constructor and reused by every cell-to-position and
	 * touch-to-cell conversion.
	 */
	static float top_gap,left_gap;
	boolean touch;
	/**
	 * Length of the longest matrix row, used to centre the board horizontally.
	 */
	static int count;
	/**
	 * Remaining moves. shif_Block lowers it by one for each shift that moves a fruit, and the star
	 * row and the touch guards read it.
	 */
	static int move;
	Image ig,ig1,ig2;
	/**
	 * The fruit actor being moved. touchDown sets it only when it is null, so during a hole jump
	 * it keeps pointing at the fruit in flight.
	 */
	Actor touch_Act;
	/**
	 * Index shared by c_a and al_anm; it selects the fruit that plays the idle animation.
	 */
	int anmNum;
	/**
	 * True from the moment a fruit is picked until its move lands or turns out to move nothing.
	 */
	static boolean is_frutTouch=false;
	/**
	 * c_a and al_anm are filled in the same loop, so index k in each refers to the same fruit.
	 */
	Array<Character_Animation> c_a=new Array<Character_Animation>();
	Random random=null;
	ArrayList<Actor> al_anm=new ArrayList<Actor>();
	long time1=System.currentTimeMillis();
	OrthographicCamera camera1;
	static Stage fontstage;

	/**
	 * Loaded during field initialisation, so InitLevel.level must already hold the level number
	 * when GamePlay is constructed.
	 */
	TiledMap map = new TmxMapLoader().load("mapresource/level"+InitLevel.level+".tmx");
	OrthogonalTiledMapRenderer rend;
	SpriteBatch batch;
	OrthographicCamera camera;
	float dW,dH;
	int bgwidth,bgheight;
	/**
	 * The crop values are in device pixels and are computed once in the constructor; render uses
	 * them as the source rectangle of the background texture.
	 */
	float scale_factor,scaleX,scaleY,diffrence,cropX,cropY;
	FontSetting level_Act,move_Act;
	Group board_group,fruit_group;
	/**
	 * Number of fruit cells in the level; it bounds the random pick for the idle animation.
	 */
	int charCount;
	// This screen's own stages for dispose(): by the time Next or Retry hides this screen, the
	// static fields already hold the next GamePlay's.
	Stage[] stages;

	/**
	 * Builds the whole level from InitLevel.level_Matrix, which must already be loaded. Board
	 * tiles go into board_group and fruits into fruit_group, both on stage, and the win and lose
	 * panels are prepared off screen.
	 */
	public GamePlay()
	{
		//Setting Texture Filter for tiled map tile textures
		TiledMapTileSets ts=map.getTileSets();
		Iterator<TiledMapTileSet> ii=ts.iterator();
		while(ii.hasNext())
		{
			TiledMapTileSet tt=ii.next();
			for(TiledMapTile tl:tt)
			{
				// Linear filtering keeps the map tiles smooth when the 480x800 camera is scaled to
				// the device.
				tl.getTextureRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}
		rend=new OrthogonalTiledMapRenderer(map);
		
		batch=new SpriteBatch();
		stage=new Stage();
		fontstage=new Stage();
		//winlose panel stage
		stage1=new Stage();
		stages=new Stage[]{stage,fontstage,stage1};

		// One fixed 480x800 camera centred on the virtual screen is shared by all three stages and
		// the batch, so every coordinate below is independent of the device resolution.
		camera=new OrthographicCamera();
		camera.viewportWidth=width;
		camera.viewportHeight=height;
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		camera.update();

		stage.getViewport().setCamera(camera);
		fontstage.getViewport().setCamera(camera);
		stage1.getViewport().setCamera(camera);
		batch.setProjectionMatrix(camera.combined);
		
		dW=Gdx.graphics.getWidth();dH=Gdx.graphics.getHeight();
		bgwidth=Load_Bitmap.play_bg.getWidth();
		bgheight=Load_Bitmap.play_bg.getHeight();
		// Example: a 720x1280 device with a 480x800 background gives scale_factor 1.5 and scaleY
		// 1200; that is less than 1280, so diffrence is 80 and render samples the texture from
		// (40,40) with size 400x720, stretched to fill 480x800.
		scale_factor=dW/bgwidth;
		scaleX=bgwidth*scale_factor;scaleY=bgheight*scale_factor;
		if(scaleY<dH)
		{
			diffrence=dH-scaleY;
			scaleY+=diffrence;scaleX+=diffrence;
			cropX=diffrence;
			cropY=diffrence;
		}
		else if(scaleY>dH)
		{
			diffrence=scaleY-dH;
			cropY=diffrence;cropX=diffrence;
		}
		
		// Level number and remaining moves are drawn as text in the top panel at y 757; shif_Block
		// updates move_Act after each counted shift.
		level_Act=new FontSetting(100,757,String.valueOf(InitLevel.level));
		level_Act.setScale(0.35f);
		move_Act=new FontSetting(380,757,String.valueOf(move));
		move_Act.setScale(0.35f);
		fontstage.addActor(level_Act);
		fontstage.addActor(move_Act);
		
		board_group=new Group();
		fruit_group=new Group();

		//Setting Matrix layout from level matrix
		top_gap=200;left_gap=0;
		count=0;
		// Keeps the board vertically centred around y 450. For example, 6 rows give 450 - 6*25 =
		// 300.
		top_gap=(450 - (InitLevel.level_Matrix.length * square_HW/2));
		// Finds the longest row; the inner loop only repeats the same comparison for every cell.
		for(int i=0;i<InitLevel.level_Matrix.length;i++)
		{
			for(int j=0;j<InitLevel.level_Matrix[i].length;j++)
			{
				if(count < InitLevel.level_Matrix[i].length)
				{
					count=InitLevel.level_Matrix[i].length;
				}
			}
		}

		// Centres the widest row. For example, count 6 gives (480 - (300 + 6)) / 2 = 87.
		left_gap=((width - (count*square_HW + count*square_gap))/2);

		//To draw board Matrix
		for(int i=0;i<InitLevel.level_Matrix.length;i++)
		{
			// Columns are added from right to left, so a left cell is added after its right
			// neighbour and draws above it where images overlap.
			for(int j=InitLevel.level_Matrix[i].length-1;j>=0;j--)
			{
				// This condition holds for every code except -1, so -1 cells get no base tile and
				// are left empty.
				if((InitLevel.level_Matrix[i][j]>=0) || (InitLevel.level_Matrix[i][j]<-2) || (InitLevel.level_Matrix[i][j]==-2))
				{
				board_Image=new Image(Load_Bitmap.matrix);
				board_Image.setSize(square_HW, square_HW);
				board_Image.setOrigin(square_HW/2,square_HW/2);
				board_Image.setPosition(left_gap+(j*square_HW)+(j*square_gap),height-(top_gap+(i*square_HW)+(i*square_gap)));
				board_group.addActor(board_Image);
				}
				// Codes below -2 draw a corner or edge image on top of the base tile; each listed
				// code maps to one Load_Bitmap image.
				if(InitLevel.level_Matrix[i][j]<-2)
				{
					if(InitLevel.level_Matrix[i][j] == -11)
						board_Image=new Image(Load_Bitmap.corner1);
					if(InitLevel.level_Matrix[i][j] == -111)
						board_Image=new Image(Load_Bitmap.cornerflip1);
					if(InitLevel.level_Matrix[i][j] == -22)
						board_Image=new Image(Load_Bitmap.corner2);
					if(InitLevel.level_Matrix[i][j] == -3)
						board_Image=new Image(Load_Bitmap.corner3);
					if(InitLevel.level_Matrix[i][j] == -4)
						board_Image=new Image(Load_Bitmap.corner4);
					if(InitLevel.level_Matrix[i][j] == -5)
						board_Image=new Image(Load_Bitmap.corner5);
					if(InitLevel.level_Matrix[i][j] == -6)
						board_Image=new Image(Load_Bitmap.corner6);
					if(InitLevel.level_Matrix[i][j] == -7)
						board_Image=new Image(Load_Bitmap.corner7);
					if(InitLevel.level_Matrix[i][j] == -8)
						board_Image=new Image(Load_Bitmap.corner8);
					if(InitLevel.level_Matrix[i][j] == -9)
						board_Image=new Image(Load_Bitmap.corner9);
					if(InitLevel.level_Matrix[i][j] == -10)
						board_Image=new Image(Load_Bitmap.corner10);
					if(InitLevel.level_Matrix[i][j] == -12)
						board_Image=new Image(Load_Bitmap.corner12);
					if(InitLevel.level_Matrix[i][j] == -13)
						board_Image=new Image(Load_Bitmap.corner13);
					if(InitLevel.level_Matrix[i][j] == -14)
						board_Image=new Image(Load_Bitmap.corner14);
					if(InitLevel.level_Matrix[i][j] == -41)
						board_Image=new Image(Load_Bitmap.cornerflip14);
					if(InitLevel.level_Matrix[i][j] == -33)
						board_Image=new Image(Load_Bitmap.cornerflip3);
					if(InitLevel.level_Matrix[i][j] == -44)
						board_Image=new Image(Load_Bitmap.cornerflip4);
					if(InitLevel.level_Matrix[i][j] == -55)
						board_Image=new Image(Load_Bitmap.cornerflip5);
					if(InitLevel.level_Matrix[i][j] == -66)
						board_Image=new Image(Load_Bitmap.cornerflip6);
					if(InitLevel.level_Matrix[i][j] == -99)
						board_Image=new Image(Load_Bitmap.cornerflip9);
					if(InitLevel.level_Matrix[i][j] == -100)
						board_Image=new Image(Load_Bitmap.cornerflip10);
					if(InitLevel.level_Matrix[i][j] == -18)
						board_Image=new Image(Load_Bitmap.corner18);
					if(InitLevel.level_Matrix[i][j] == -81)
						board_Image=new Image(Load_Bitmap.cornerflip18);
					if(InitLevel.level_Matrix[i][j] == -19)
						board_Image=new Image(Load_Bitmap.corner19);
					if(InitLevel.level_Matrix[i][j] == -15)
						board_Image=new Image(Load_Bitmap.corner15);
					if(InitLevel.level_Matrix[i][j] == -51)
						board_Image=new Image(Load_Bitmap.cornerflip15);
					if(InitLevel.level_Matrix[i][j] == -16)
						board_Image=new Image(Load_Bitmap.corner16);
					if(InitLevel.level_Matrix[i][j] == -17)
						board_Image=new Image(Load_Bitmap.corner17);
					board_Image.setSize(square_HW, square_HW);
					board_Image.setOrigin(square_HW/2,square_HW/2);
					board_Image.setPosition(left_gap+(j*square_HW)+(j*square_gap),height-(top_gap+(i*square_HW)+(i*square_gap)));
					board_group.addActor(board_Image);	
				}
				// A -2 cell draws the hole image on top of its base tile; shif_Block and the
				// check_hole methods treat -2 as a teleport cell.
				if(InitLevel.level_Matrix[i][j]==-2)
				{
					board_Image=new Image(Load_Bitmap.hole);
					board_Image.setSize(square_HW, square_HW);
					board_Image.setOrigin(square_HW/2,square_HW/2);
					board_Image.setPosition(left_gap+(j*square_HW)+(j*square_gap),height-(top_gap+(i*square_HW)+(i*square_gap)));
					board_group.addActor(board_Image);
				}
			}
		}
		stage.addActor(board_group);
		//set fruit Matrix in board
		for(int i=0;i<InitLevel.level_Matrix.length;i++)
		{
			for(int j=InitLevel.level_Matrix[i].length-1;j>=0;j--)
			{
				// Positive codes are fruit types. Each fruit gets its own Character_Animation,
				// built from that code.
				if(InitLevel.level_Matrix[i][j]>0)
				{
					charCount++;
					Character_Animation ca=new Character_Animation(InitLevel.level_Matrix[i][j]);
					board_Image=new Image(ca.getSpritedrawable());
					board_Image.setSize(square_HW,square_HW);
					board_Image.setOrigin(square_HW/2,square_HW/2);
					// The fruit starts one full screen height above its cell and swings down into
					// place over 0.9 seconds.
					board_Image.setPosition(left_gap+(j*square_HW)+(j*square_gap),(2*height)-(top_gap+(i*square_HW)+(i*square_gap)));
					// The fruit code is stored as the actor name; touchDown parses it back and
					// only accepts a positive value.
					board_Image.setName(InitLevel.level_Matrix[i][j]+"");
					board_Image.addAction(Actions.moveTo(board_Image.getX(),height-(top_gap+(i*square_HW)+(i*square_gap)),0.9f,Interpolation.swing));
		 			fruit_group.addActor(board_Image);
		 			c_a.add(ca);
		 			al_anm.add(board_Image);
				}
			}
		}
		stage.addActor(fruit_group);
		// addLose_Panel reads winimg's size, so addWin_Panel must run first.
		addWin_Panel();
		addLose_Panel();
		
		// For character animation for random fruits
		stage.addAction(Actions.forever(Actions.sequence(new RunnableAction(){public void run(){
				if(random == null)
				{
					random=new Random();
					anmNum=random.nextInt(charCount);
				}
		 		else
		 		{
		 			// The chosen fruit pulses to 0.9 scale and back only while nothing is picked,
		 			// moving or exploding; otherwise it is snapped back to full scale.
		 			if((touch_Act == null) && (!is_explosion) && (!is_frutTouch) && (ImageExplode.alexplodeRowsCol.size() == 0) && al_anm.get(anmNum) !=null && (!down_move) && (!left_move) && (!right_move) && (!up_move)) al_anm.get(anmNum).addAction(Actions.sequence(Actions.scaleTo(0.9f,0.9f,0.3f),Actions.scaleTo(1f,1f,0.3f),Actions.scaleTo(1f,1f,0.3f)));
		 			else al_anm.get(anmNum).addAction(Actions.scaleTo(1f,1f));
					// Each frame also queues a step for 15 seconds later: when the chosen
					// animation is on frame 15 it rewinds to 0 and a new fruit is picked,
					// otherwise the animation advances by the frame delta.
					stage.addAction(Actions.sequence(Actions.delay(15),Actions.run(new Runnable(){
		 				public void run(){
		 					 if(c_a.get(anmNum).getAnimation().getCurrentframe() == 15)
		 					 {
		 						 c_a.get(anmNum).getAnimation().setCurrentframe(0);
		 						 anmNum=random.nextInt(charCount);
		 					 }
		 					 else {
		 						c_a.get(anmNum).update(Gdx.graphics.getDeltaTime());
		 					 }}})));
				}}})));
	}
	
	/**
	 * Back, Delete or Escape first tries to close a full-page ad; only when hidefullpage returns
	 * false does it save user data, hide the ads and open LevelPage.
	 */
	public boolean keyDown(int keycode)
	{
		if(keycode == Input.Keys.BACK || keycode == Input.Keys.DEL || keycode == Input.Keys.ESCAPE )
    	{
			if(MainClass.admanager.hidefullpage()){
				MainClass.admanager.loadfullpage();
			}
			else{
				MainMenu.is_menuback=false;
				// Setting this flag stops render's own polling of the Back key from opening
				// LevelPage a second time.
				backButtonPressed=true;
				MainClass.admanager.save_userData();
				MainClass.admanager.get_userData();
				MainClass.admanager.hideAllAdds();
			  	((Game) Gdx.app.getApplicationListener()).setScreen(new LevelPage());
			}
    	}
		return false;
	}
	
	static boolean backButtonPressed=false;
	
	@Override
	public void show()
	{
		//multiplexer for gesture code
		InputMultiplexer im=new InputMultiplexer();
		// The gesture detector comes first, then the panel stage, then the board stage, so a fling
		// is seen before the stage listeners receive the same touch.
		GestureDetector gs=new GestureDetector(this);
		im.addProcessor(gs);
		im.addProcessor(stage1);
		im.addProcessor(stage);
		Gdx.input.setInputProcessor(im);
		// Catching the Back key keeps the system from closing the app, so this screen can handle
		// Back itself.
		Gdx.input.setCatchBackKey(true);
			
		//onclick for next button on win panel
		nextimg.addListener(new ClickListener()
     	{
     		public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
            { 
     			//for music
     			if(MainMenu.ismusic)
    			{
    				MainClass.soundcontent.getMusic("music").play();
    			}
            	//for sound
    			if(MainMenu.issound)
    			{
    				MainClass.soundcontent.getSound("tap").play();
    			}
    			MainClass.admanager.showfullpage();
     			nextimg.addAction(Actions.sequence(Actions.scaleBy(-0.2f,-0.2f,0.2f,Interpolation.bounce),Actions.scaleBy(0.2f,0.2f,0.2f,Interpolation.bounce),Actions.run(new Runnable(){
     	        		public void run(){
     	        			ig.addAction(Actions.moveTo(ig.getX(),height));
         					ig1.addAction(Actions.moveTo(ig1.getX(),height));
         					ig2.addAction(Actions.moveTo(ig2.getX(),height));
         					winimg.addAction(Actions.sequence(Actions.moveTo(240-(winimg.getWidth()/2),winimg.getHeight()/2+height,1,Interpolation.swing),Actions.run(new Runnable(){
         						public void run(){	
         							// Runs after the one-second panel slide, so the level data is
         							// reset only once the panel is off screen.
         							move = 0;
         							if(ImageExplode.alexplodeRowsCol.size()>0)
         							{
         								ImageExplode.alexplodeRowsCol.clear();
         							}
         							// On the last level, InitLevel.level stays the same and Next
         							// replays that level.
         							if(InitLevel.level<LevelPage.levels)
         							{
         								InitLevel.level++;
         							}
         							LevelPage.init_Variable();
     			             		new InitLevel(InitLevel.level);
         						}})));
         					// The buttons slide out at the same time as the panel; they are not
         					// part of its sequence.
         					retryimg.addAction(Actions.moveTo(-retryimg.getWidth(),winimg.getY()-80,0.3f));
         					nextimg.addAction(Actions.moveTo(width,winimg.getY()-80,0.3f));
         					// These resets run right after the bounce, about one second before the
         					// level swap queued above.
         					GameOver.is_win=false;
         					GameOver.is_lose=false;
         					is_explosion=false;
         					is_frutTouch=false;
         					tempVal=0;
         					GameOver.star=0;
         				}})));
     			}});
     	
     	//next button code ends here
     	
     	//home button code starts here
     	homeimg.addListener(new ClickListener()
     			{
     				public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
     		        { 
     					//for music
     	    			if(MainMenu.ismusic)
     	    			{
     	    				MainClass.soundcontent.getMusic("music").play();
     	    			}
     	            	//for sound
     	    			if(MainMenu.issound)
     	    			{
     	    				MainClass.soundcontent.getSound("tap").play();
     	    			}
     	    			MainClass.admanager.showfullpage();
     					homeimg.addAction(Actions.sequence(Actions.scaleBy(-0.2f,-0.2f,0.2f,Interpolation.bounce),Actions.scaleBy(0.2f,0.2f,0.2f,Interpolation.bounce),Actions.run(new Runnable(){
     		     	        		public void run(){
     		     	        			loseimg.addAction(Actions.sequence(Actions.moveTo(240-(loseimg.getWidth()/2),height+loseimg.getHeight()/2,1,Interpolation.swing),Actions.run(new Runnable(){
     		     	        				public void run(){
     		     	        					MainClass.admanager.save_userData();
     		     	    					  	MainClass.admanager.get_userData();
     		     	    					  	
     		     							((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu());
     		     						}})));
     		     	        			// Both panel callbacks read the retryimg field when they
     		     	        			// run, after addLose_Panel has replaced it, so one retry
     		     	        			// button serves both panels.
     		     	        			homeimg.addAction(Actions.moveTo(-retryimg.getWidth(),loseimg.getY()-80,0.3f));
     		     	        			retryimg.addAction(Actions.moveTo(width,loseimg.getY()-80,0.3f));
     		     					}})));
     		        		}});
     			//home button code ends here
     	
     	//set onclick for retry button in win and lose panel
     	 retryimg.addListener(new ClickListener()
     	 {
      		public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
             { 
      			//for music
     			if(MainMenu.ismusic)
     			{
     				MainClass.soundcontent.getMusic("music").play();
     			}
             	//for sound
     			if(MainMenu.issound)
     			{
     				MainClass.soundcontent.getSound("tap").play();
     			}
     			MainClass.admanager.showfullpage();
     			if(GameOver.is_win){
     				// After a win, the panel being shown is winimg; pointing loseimg at it lets
     				// the shared slide-out below move the right panel.
     				loseimg=winimg;
     				ig.addAction(Actions.moveTo(ig.getX(),height));
 					ig1.addAction(Actions.moveTo(ig1.getX(),height));
 					ig2.addAction(Actions.moveTo(ig2.getX(),height));   
      			}
      			
      			// Disabling touch first stops repeated taps from queuing more level restarts
      			// during the bounce.
      			retryimg.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),Actions.scaleBy(-0.2f,-0.2f,0.2f,Interpolation.bounce),Actions.scaleBy(0.2f,0.2f,0.2f,Interpolation.bounce),Actions.run(new Runnable(){
      	        		public void run(){
      	        			loseimg.addAction(Actions.sequence(Actions.moveTo(240-(loseimg.getWidth()/2),height+loseimg.getHeight()/2,1,Interpolation.swing),Actions.run(new Runnable(){
      	        				public void run(){
      	        					 
      	        					  move=0;
      	        					  if(ImageExplode.alexplodeRowsCol.size()>0){ImageExplode.alexplodeRowsCol.clear();}
      	        					LevelPage.init_Variable();
      			             		new InitLevel(InitLevel.level);
      						}})));
      	        			// Clears whichever pair of buttons is on screen: Home and Retry after
      	        			// a loss, Retry and Next after a win.
      	        			if(GameOver.is_lose)
      	        			{
      	        				homeimg.addAction(Actions.moveTo(-retryimg.getWidth(),loseimg.getY()-80,0.3f));
      	        				retryimg.addAction(Actions.moveTo(width,loseimg.getY()-80,0.3f));
   	 	
      	        			}
      	        			else if(GameOver.is_win){
      	        				retryimg.addAction(Actions.moveTo(-retryimg.getWidth(),winimg.getY()-80,0.3f));
      	        				nextimg.addAction(Actions.moveTo(width,winimg.getY()-80,0.3f));
      	        				
      	        			}
      	        			GameOver.is_win=false;
         					GameOver.is_lose=false;
     						is_explosion=false;
     						is_frutTouch=false;
     						tempVal=0;
     						GameOver.star = 0;
      					}})));
         		}});
     	 //Set onclick for touch of main stage on game play screen
       stage.addListener(new ClickListener()
       {
    	   // Same Back handling as keyDown above, for key events that reach the stage.
    	   public boolean keyUp(InputEvent event, int keycode)
    	    {
    	    	if(keycode == Input.Keys.BACK || keycode == Input.Keys.DEL || keycode == Input.Keys.ESCAPE )
    	    	{
    	    		if(MainClass.admanager.hidefullpage()){
    					MainClass.admanager.loadfullpage();
    				}
    				else{
    					MainMenu.is_menuback=false;
    					backButtonPressed=true;
    					MainClass.admanager.save_userData();
    					MainClass.admanager.get_userData();
    					MainClass.admanager.hideAllAdds();
    				  	((Game) Gdx.app.getApplicationListener()).setScreen(new LevelPage());
    				}
   		    		
    	    	}
    	    	return false;
    	    }

    	   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    	   {
    		   // A fruit kept from an unfinished hole jump is not replaced by a new hit.
    		   if(touch_Act == null)
    		   {
    			   touch_Act=stage.hit(x, y, false);
    		   }
    		   String val = null;
    		   int v = 0;
    		   if(touch_Act != null)
    		   {
    			   val=touch_Act.getName();
    		   }
 			   if(val != null)
 			   {
 				   // Board tiles have no name, so only fruit actors produce a value; a fruit's
 				   // name is its positive code.
 				   v = Integer.parseInt(val);
 			   }
    		   // A pick needs no result panel, no pending explosion, no fruit already in motion
    		   // and tempVal at 0.
    		   if((!GameOver.is_win) && (!GameOver.is_lose) &&  ImageExplode.alexplodeRowsCol.size() == 0 && (!is_frutTouch) && (tempVal == 0) && touch_Act !=null && touch_Act.getName()!=null && v > 0)
    		   {
    			   right_move=false;left_move=false;up_move=false;down_move=false;
    			   DownX=x;DownY=y;
    			   is_frutTouch=true;
    			   //Gets touched col and row no.
    			   touch_Act.addAction(Actions.sequence(Actions.scaleTo(0.7f,0.7f,0.1f,Interpolation.swing)));
    			   // c and r are rough indices that ignore gaps and are then used to remove the
    			   // gap offsets. Example: with left_gap 87, x 200 gives c 2 and touch_col
    			   // (200-89)/50 = 2; with top_gap 300, y 423 gives r 2 and touch_row (800-675)/50
    			   // = 2.
    			   int c=(int)((x-left_gap)/square_HW);int r=(int)((height-(top_gap+y-square_HW))/square_HW);
    			   touch_col=(int)((x-(left_gap+(c*square_gap)))/square_HW);
    			   touch_row=(int)((height-(top_gap+y-square_HW+(r*square_gap)))/square_HW);
    		   }
    		   return true;
    	   }
    	   
    	   public void touchDragged(InputEvent event, float x, float y, int pointer)
    	   {
    		    // The drag position is only passed on to shif_Block and is zeroed at the end of
    		    // each shift.
    		    DragX=x;DragY=y;	   
    	   }

    	   public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
           {
    		         // When fling has already handled this release it set touch_col to -1, so this
    		         // guard fails and the shift is not repeated.
    		         if((!GameOver.is_win) && (!GameOver.is_lose)&&  (ImageExplode.alexplodeRowsCol.size() == 0) && touch_Act != null && touch_col>=0 && touch_row>=0 && is_frutTouch && move>-1)  
    		         {
    		             touch_Act.addAction(Actions.sequence(Actions.scaleTo(1.05f,1.05f,0.2f,Interpolation.swing),Actions.scaleTo(1.02f,1.02f,0.2f,Interpolation.swing),Actions.scaleTo(1.0f,1.0f,0.2f,Interpolation.swing)));
    		             // With no fling, touchDown left all direction flags false, so shif_Block
    		             // moves nothing and just releases the fruit.
    		             if(tempVal == 0){ shif_Block(DragX,DragY); }
    		         }
    		         // touch_Act and tempVal are kept during a hole jump, because its callbacks
    		         // still use them. A tap while a move resolves holds nothing.
    		         touch_col=-1;touch_row=-1;
    		         movex=0;movey=0;isbreak=false;
    		         if(!is_hole)
    		         {
    		        	 tempVal=0;
    		        	 touch_Act =null;
    		         }
    		         
           }  
       
       });
	}
	
	//Component Shift function
	public void shif_Block(float posx,float posy)
	{  
	    	    // Moves the picked fruit one way, chosen by whichever direction flag is set. It
	    	    // stops before the first blocking cell, or enters a hole and comes out of the
	    	    // other one. The matrix is updated at once and the actor is animated; the landing
	    	    // runnable checks for explosions and for a win or loss.
	    	    touch = false;
		    	int c=(int)((posx-left_gap)/square_HW);
		    	int r=(int)((height-(top_gap+posy-square_HW))/square_HW);
		        int i1=(int)((posx-(left_gap+(c*square_gap)))/square_HW);
		    	int i2=(int)((height-(top_gap+posy-square_HW+(r*square_gap)))/square_HW);
		    	
		    	// Holding the fruit's code here lets the origin cell be zeroed as it leaves and
		    	// the code be written at the landing cell.
		    	tempVal=InitLevel.level_Matrix[touch_row][touch_col];
		    	//Movement on down
		    		if(down_move)
		    		{
		    			System.out.println("move Down");
		    		    // Scans downward from the row below the fruit; -1, any fruit and the
		    		    // corner codes all block.
		    		    if(touch_row<InitLevel.level_Matrix.length)
		    		   	{
		    		    	for(int i=touch_row+1;i<InitLevel.level_Matrix.length;i++)
		    		    	{
			    		    	// The hole test comes before the blocker test because -2 also
			    		    	// satisfies <= -1.
			    		    	if(InitLevel.level_Matrix[i][touch_col] == -2)
			    		    	{
			    		    		InitLevel.level_Matrix[touch_row][touch_col]=0;
			    		    		check_holeD();
			    		    		break;
			    		    	}
			    		    	if(InitLevel.level_Matrix[i][touch_col] <= -1 || InitLevel.level_Matrix[i][touch_col] > 0) break;
			    		    	else if(InitLevel.level_Matrix[i][touch_col] == 0) { movey++;InitLevel.level_Matrix[touch_row][touch_col]=0; } 
		    		    	}
		    		    	// Example: a fruit in row 1 with rows 2 and 3 empty and row 4 blocked
		    		    	// gives movey 2; its code goes to row 3 and it slides 102 units over
		    		    	// 0.2 seconds.
		    		    	if(!is_hole)
					    	{
		    		    		InitLevel.level_Matrix[touch_row+movey][touch_col]=tempVal;
			    				touch_Act.addAction(Actions.sequence(Actions.moveTo(touch_Act.getX(),touch_Act.getY()-((movey*square_HW)+(movey*square_gap)),movey*time),Actions.run(new Runnable(){
			    				public void run() 
								{
			    					// If the landing forms a match, every explosion effect starts
			    					// and render later clears the matched cells.
			    					if(ImageExplode.explode_RowsCol()){for(int i=0;i<peffect.length;i++){peffect[i].start();}}
			    					is_frutTouch=false;
			    					GameOver.win_lose();}})));
		    		    	}
			    			if(is_hole)
			    			{
			    				// A fruit next to the hole has movey 0, so the slide still gets a
			    				// duration of at least one cell.
			    				int speedVal = movey;
			    				if(speedVal == 0)
			    				{
			    					speedVal = 1;
			    				}
			    				// The fruit slides into the hole cell itself and shrinks, then
			    				// jumps to the exit hole.
			    				touch_Act.addAction(Actions.sequence(Actions.moveTo(touch_Act.getX(),touch_Act.getY()-(((movey+1)*square_HW)+(movey*square_gap)),speedVal*time),Actions.scaleTo(0.7f,0.7f,0.05f),Actions.run(new Runnable(){
	    				    public void run()
	    				    {
	    				    	// Jumps to the exit hole's cell and writes the code next_holey
	    				    	// rows further on, where the following slide ends.
	    				    	touch_Act.setPosition(((next_holeJ*square_HW)+(next_holeJ*square_gap))+left_gap,height-(top_gap+(next_holeI*square_HW)+(next_holeI*square_gap)));
	    				    	InitLevel.level_Matrix[next_holeI+next_holey][next_holeJ]=tempVal;
	    				    	touch_Act.setScale(0, 0);
	    				    	int speedVal1 = next_holey;
	       			    			if(speedVal1 == 0)
	       			    			{
	       			    				speedVal1 = 1;
	       			    			}
	    				    	touch_Act.addAction(Actions.sequence(Actions.scaleTo(1f,1f,0.08f), Actions.moveTo(touch_Act.getX(),touch_Act.getY()-((next_holey*square_HW)+(next_holey*square_gap)),speedVal1*time),Actions.run(new Runnable(){
	    				    		// End of a hole jump: clears all hole state and the held fruit
	    				    		// so that the next pick is accepted.
	    				    		public void run(){
	    				    			next_holex=0;
	    				    			next_holey=0;
	    				    			is_hole=false;
	    				    			tempVal=0;
	    				    			touch_Act =null;
	    				    			if(ImageExplode.explode_RowsCol())
	    				    			{
	    				    				for(int i=0;i<peffect.length;i++)
	    				    				{
	    				    					peffect[i].start();
	    				    				}
	    				    				is_frutTouch=false;
	    				    			}
	    				    			is_frutTouch=false;
	    				    			GameOver.win_lose();
	    				    		}})));
	    				    	}})));
			    			}
		    		   	}
	    		}//Movement on up
	    		else if(up_move)
	    		{
	    			// Upward version of the downward case, scanning rows above the fruit with
	    			// check_holeU.
	    			if(touch_row>0)
		    		{
	    				for(int i=touch_row-1;i>=0;i--)
		    		    {
				    		if(InitLevel.level_Matrix[i][touch_col] == -2)
				    		{
				    			check_holeU();
				    			InitLevel.level_Matrix[touch_row][touch_col]=0;
				    			break;
				    		}
				    		if(InitLevel.level_Matrix[i][touch_col] <= -1 || InitLevel.level_Matrix[i][touch_col] > 0) break;
				    		else if(InitLevel.level_Matrix[i][touch_col] == 0) { movey++;InitLevel.level_Matrix[touch_row][touch_col]=0; } 
		    		    }
			    		if(!is_hole)
				    	{
		    				InitLevel.level_Matrix[touch_row-movey][touch_col]=tempVal;
				    		touch_Act.addAction(Actions.sequence(Actions.moveTo(touch_Act.getX(),touch_Act.getY()+((movey*square_HW)+(movey*square_gap)),movey*time),Actions.run(new Runnable(){
				    		public void run() 
							{
				    			if(ImageExplode.explode_RowsCol()){for(int i=0;i<peffect.length;i++){peffect[i].start();}}		
				    			is_frutTouch=false;GameOver.win_lose();}})));
				    	}
			    		if(is_hole)
		    			{
		    				int speedVal = movey;
		    				if(speedVal == 0)
		    				{
		    					speedVal = 1;
		    				} 
		    				touch_Act.addAction(Actions.sequence(Actions.moveTo(touch_Act.getX(),touch_Act.getY()+(((movey+1)*square_HW)+(movey*square_gap)),speedVal*time),Actions.scaleTo(0.7f,0.7f,0.05f),Actions.run(new Runnable(){
    				    public void run()
    				    {
    				    	touch_Act.setPosition(((next_holeJ*square_HW)+(next_holeJ*square_gap))+left_gap,height-(top_gap+(next_holeI*square_HW)+(next_holeI*square_gap)));
    				    	InitLevel.level_Matrix[next_holeI-next_holey][next_holeJ]=tempVal;
    				    	touch_Act.setScale(0, 0);
    				    	int speedVal1 = next_holey;
   			    			if(speedVal1 == 0)
   			    			{
   			    				speedVal1 = 1;
   			    			}
    				    	touch_Act.addAction(Actions.sequence(Actions.scaleTo(1f,1f,0.08f), Actions.moveTo(touch_Act.getX(),touch_Act.getY()+((next_holey*square_HW)+(next_holey*square_gap)),speedVal1*time),Actions.run(new Runnable(){
    				    		public void run(){
    				    			next_holex=0;
    				    			next_holey=0;
    				    			is_hole=false;
    				    			tempVal=0;
    				    			touch_Act =null;
    				    			if(ImageExplode.explode_RowsCol())
    				    			{
    				    				for(int i=0;i<peffect.length;i++)
    				    				{
    				    					peffect[i].start();
    				    				}
    				    				is_frutTouch=false;
    				    			}
    				    			is_frutTouch=false;
    				    			GameOver.win_lose();
    				    		}})));
    				    	}})));
		    			}
		    		}
	    		}
	    		//Movement on Right
	    		else if(right_move)
	    		{
	    			// Rightward version, scanning columns to the right along the fruit's row with
	    			// check_holeR.
	    			if(touch_col<InitLevel.level_Matrix[touch_row].length)
		    		{
			    		for(int j=touch_col+1;j<InitLevel.level_Matrix[touch_row].length;j++)
			    		{
			    			if(InitLevel.level_Matrix[touch_row][j] == -2) 
			    			{ 
			    				InitLevel.level_Matrix[touch_row][touch_col]=0;
			    				check_holeR();break; 
			    			}
			    			else if(InitLevel.level_Matrix[touch_row][j] <= -1 || InitLevel.level_Matrix[touch_row][j] > 0) break;
			    			else if(InitLevel.level_Matrix[touch_row][j]==0) { movex++;InitLevel.level_Matrix[touch_row][touch_col]=0; } 
			    		}
			    		if(!is_hole)
				    	{
			    			InitLevel.level_Matrix[touch_row][touch_col+movex]=tempVal;
			    			// The landing x is worked out from the column index, while downward
			    			// and upward moves offset the current y.
			    			touch_Act.addAction(Actions.sequence(Actions.moveTo(((touch_col+movex)*square_HW)+left_gap+((touch_col+movex-1)*square_gap),touch_Act.getY(),time*movex),Actions.run(new Runnable(){
					    	public void run() 
							{
				    			if(ImageExplode.explode_RowsCol()){for(int i=0;i<peffect.length;i++){peffect[i].start();}}		
				    			is_frutTouch=false;GameOver.win_lose();}})));
				    	}
				    	else if(is_hole)
				    	{
				    		int speedVal = movex;
		    				if(speedVal == 0)
		    				{
		    					speedVal = 1;
		    				} 
				    		// Slides into the hole cell, then shrinks over scaletime.
				    		touch_Act.addAction(Actions.sequence(Actions.moveTo(((touch_col+movex+1)*square_HW)+left_gap+((touch_col+movex-1)*square_gap),touch_Act.getY(),speedVal*time),Actions.scaleTo(0.7f,0.7f,scaletime),Actions.run(new Runnable(){
	    				    public void run()
	    				    {
	    				    	touch_Act.setPosition(((next_holeJ*square_HW)+(next_holeJ*square_gap))+left_gap,height-(top_gap+(next_holeI*square_HW)+(next_holeI*square_gap)));
	    				    	InitLevel.level_Matrix[next_holeI][next_holeJ+next_holex]=tempVal;
	    				    	touch_Act.setScale(0, 0);
	    				    	int speedVal1 = next_holex;
	       			    			if(speedVal1 == 0)
	       			    			{
	       			    				speedVal1 = 1;
	       			    			}
	    				    	touch_Act.addAction(Actions.sequence(Actions.scaleTo(1f,1f,0.08f), Actions.moveTo(((next_holeJ+next_holex)*square_HW)+left_gap+((next_holeJ+next_holex-1)*square_gap),touch_Act.getY(),speedVal1*time),Actions.run(new Runnable(){
	    				    		public void run(){
	    				    			next_holex = 0;
	    				    			next_holey = 0;
	    				    			is_hole=false;
	    				    			tempVal=0;
	    				    			touch_Act =null;
	    				    			if(ImageExplode.explode_RowsCol())
	    				    			{
	    				    				for(int i=0;i<peffect.length;i++)
	    				    				{
	    				    					peffect[i].start();
	    				    				}
	    				    			}
	    				    			is_frutTouch=false;
	    				    			GameOver.win_lose();
	    				    		}})));
	    				    	}})));
				    	}
		    		}
	    		}
	    		//Movement on Left
	    		else if(left_move)
	    		{
	    			// Leftward version, scanning columns to the left along the fruit's row with
	    			// check_holeL.
	    			if(touch_col>0)
		    		{
					    	for(int j=touch_col-1;j>=0;j--)
				    		{
				    			if(InitLevel.level_Matrix[touch_row][j] == -2) 
				    			{ 
				    				InitLevel.level_Matrix[touch_row][touch_col]=0;
				    				check_holeL();break; 
				    			}
				    			else if(InitLevel.level_Matrix[touch_row][j] <= -1 || InitLevel.level_Matrix[touch_row][j] > 0) break;
				    			else if(InitLevel.level_Matrix[touch_row][j]==0) { movex++;InitLevel.level_Matrix[touch_row][touch_col]=0; } 
				    		}
					    	
					    	if(!is_hole)
					    	{
					    		InitLevel.level_Matrix[touch_row][touch_col-movex]=tempVal;
				    		touch_Act.addAction(Actions.sequence(Actions.moveTo(((touch_col-movex)*square_HW)+left_gap+((touch_col-movex-1)*square_gap),touch_Act.getY(),movex*time),Actions.run(new Runnable(){
				    		public void run() 
							{
				    			if(ImageExplode.explode_RowsCol()){for(int i=0;i<peffect.length;i++){peffect[i].start();}}		
				    			is_frutTouch=false;GameOver.win_lose();}})));
					    	}
					    	else if(is_hole)
					    	{
					    		int speedVal = movex;
			    				if(speedVal == 0)
			    				{
			    					speedVal = 1;
			    				} 
					    		touch_Act.addAction(Actions.sequence(Actions.moveTo(((touch_col-movex-1)*square_HW)+left_gap+((touch_col-movex-1)*square_gap),touch_Act.getY(),speedVal*time),Actions.scaleTo(0.7f,0.7f,0.05f),Actions.run(new Runnable(){
		    				    public void run()
		    				    {
		    				    	touch_Act.setPosition(((next_holeJ*square_HW)+(next_holeJ*square_gap))+left_gap,height-(top_gap+(next_holeI*square_HW)+(next_holeI*square_gap)));
		    				    	InitLevel.level_Matrix[next_holeI][next_holeJ-next_holex]=tempVal;
		    				    	touch_Act.setScale(0, 0);
		    				    	int speedVal1 = next_holex;
		       			    			if(speedVal1 == 0)
		       			    			{
		       			    				speedVal1 = 1;
		       			    			}
		    				    	touch_Act.addAction(Actions.sequence(Actions.scaleTo(1f,1f,0.08f), Actions.moveTo(((next_holeJ-next_holex)*square_HW)+left_gap+((next_holeJ-next_holex)*square_gap),touch_Act.getY(),speedVal1*time),Actions.run(new Runnable(){
		    				    		public void run(){
		    				    			next_holex=0;
		    				    			next_holey=0;
		    				    			is_hole=false;
		    				    			tempVal=0;
		    				    			touch_Act =null;
		    				    			if(ImageExplode.explode_RowsCol())
		    				    			{
		    				    				for(int i=0;i<peffect.length;i++)
		    				    				{
		    				    					peffect[i].start();
		    				    				}
		    				    				is_frutTouch=false;
		    				    			}
		    				    			is_frutTouch=false;
		    				    			GameOver.win_lose();
		    				    		}})));
		    				    	}})));
					    	}
		    		}
	    		}
	    		//Count the move when the block was shifted
	    		if(movex>0 || movey>0 || next_holex>0 || next_holey>0)
	    		{
	    			if(MainMenu.issound)
	    			{
	    				MainClass.soundcontent.getSound("swap").play();
	    			}
	    			move--;
	    			// The label never shows a negative count, though move itself can drop to -1.
	    			if(move>=0)
	    			{
	    				move_Act.setText(String.valueOf(move));	
	    			}
	    			// This is set on every counted shift. Until ImageExplode finds no match on landing,
	    			// or render() clears a match, the star display still shows the count before this
	    			// move.
	    			is_explosion=true;
	    		}
	    		// A move that went nowhere releases the fruit at once, since no landing runnable
	    		// will do so.
	    		if(movex==0 && movey==0 && next_holex==0 && next_holey==0)
	    		{
	    			is_frutTouch=false;
	    		}
	    		DragX=0;DragY=0;
	}

	//Finds the other hole and counts free cells to its right
	public void check_holeR()
	{
		// Builds a key from the hole the fruit enters, joining row and column digits, so that the
		// scan can skip that hole and find the other one.
		String holeij=""+touch_row+(touch_col+movex+1);
		for(int m=0;m<InitLevel.level_Matrix.length;m++)
		{
			for(int n=0;n<InitLevel.level_Matrix[m].length;n++)
			{
				// The first other -2 cell in row-major order becomes the exit hole.
				if(InitLevel.level_Matrix[m][n] == -2 && !(holeij.equals(""+m+n)))
				{
					next_holeI=m;next_holeJ=n;is_hole=true;
					// Counts empty cells to the right of the exit hole until a blocker. A hole in
					// the last column sets isbreak at once with a count of 0.
					if(next_holeJ<InitLevel.level_Matrix[next_holeI].length-1){for(int jj=next_holeJ+1;jj<InitLevel.level_Matrix[next_holeI].length;jj++){
			    			    if(InitLevel.level_Matrix[next_holeI][jj] <= -1 || InitLevel.level_Matrix[next_holeI][jj] > 0){isbreak=true;break;}
			    			    else if(InitLevel.level_Matrix[next_holeI][jj]==0){ next_holex++; } }}else{isbreak=true;break;}
					break;
				}
			}
			// When the scan stopped at a blocker or an edge and found no free cell, the jump is
			// cancelled; if no other hole exists at all, is_hole stays false and shif_Block treats
			// the entered hole as a wall.
			if(isbreak)
			{
				if(next_holex==0)
				{
					is_hole=false;
				}
				break;
			}
		}
	}
	
	//Finds the other hole and counts free cells to its left
	public void check_holeL()
	{
		// Mirror of check_holeR: the key is the hole to the left of the fruit, and free cells are
		// counted leftward from the exit hole.
		String holeij=""+touch_row+(touch_col-movex-1);
		for(int m=0;m<InitLevel.level_Matrix.length;m++)
		{
			for(int n=0;n<InitLevel.level_Matrix[m].length;n++)
			{
				if(InitLevel.level_Matrix[m][n] == -2 && !(holeij.equals(""+m+n)))
				{
					next_holeI=m;next_holeJ=n;is_hole=true;
					if(next_holeJ>0){ for(int jj=next_holeJ-1;jj>=0;jj--){
			    			    if(InitLevel.level_Matrix[next_holeI][jj] <= -1 || InitLevel.level_Matrix[next_holeI][jj] > 0){isbreak=true;break;}
			    			    else if(InitLevel.level_Matrix[next_holeI][jj]==0){ next_holex++; } }}else{isbreak=true;break;}
					break;
				}
			}
			if(isbreak)
			{
				if(next_holex==0)
				{
					is_hole=false;
				}
				break;
			}
		}
	}
	
	//Finds the other hole and counts free cells below it
	public void check_holeD()
	{
		// Column version of check_holeR: the key is the hole below the fruit, and free cells are
		// counted downward from the exit hole into next_holey.
		String holeij=""+(touch_row+movey+1)+touch_col;
		for(int m=0;m<InitLevel.level_Matrix.length;m++)
		{
			for(int n=0;n<InitLevel.level_Matrix[m].length;n++)
			{
				if(InitLevel.level_Matrix[m][n] == -2 && !(holeij.equals(""+m+n)))
				{
					next_holeI=m;next_holeJ=n;is_hole=true;
					if(next_holeI<InitLevel.level_Matrix.length-1){for(int ii=next_holeI+1;ii<InitLevel.level_Matrix.length;ii++){
			    			    if(InitLevel.level_Matrix[ii][next_holeJ] <= -1 || InitLevel.level_Matrix[ii][next_holeJ] > 0){isbreak=true;break;}
			    			    else if(InitLevel.level_Matrix[ii][next_holeJ]==0){ next_holey++; } }}else{isbreak=true;break;}
					break;
				}
			}
			if(isbreak)
			{
				if(next_holey==0)
				{
					is_hole=false;
				}
				break;
			}
		}
	}
	
	//Finds the other hole and counts free cells above it
	public void check_holeU()
	{
		// Mirror of check_holeD: the key is the hole above the fruit, and free cells are counted
		// upward from the exit hole.
		String holeij=""+(touch_row-movey-1)+touch_col;
		for(int m=0;m<InitLevel.level_Matrix.length;m++)
		{
			for(int n=0;n<InitLevel.level_Matrix[m].length;n++)
			{
				if(InitLevel.level_Matrix[m][n] == -2 && !(holeij.equals(""+m+n)))
				{
					next_holeI=m;next_holeJ=n;is_hole=true;
					if(next_holeI>0){for(int ii=next_holeI-1;ii>=0;ii--){
			    			    if(InitLevel.level_Matrix[ii][next_holeJ] <= -1 || InitLevel.level_Matrix[ii][next_holeJ] > 0){isbreak=true;break;}
			    			    else if(InitLevel.level_Matrix[ii][next_holeJ]==0){ next_holey++; } }}else{isbreak=true;break;}
					break;
				}
			}
			if(isbreak)
			{
				if(next_holey==0)
				{
					is_hole=false;
				}
				break;
			}
		}
	}
	
	
	@Override
	public void render(float delta) 
	{
		Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling?GL20.GL_COVERAGE_BUFFER_BIT_NV:0));
		batch.begin();
		// Draws the cropped middle of the background stretched over the whole virtual screen,
		// using the crop values from the constructor.
		batch.draw(Load_Bitmap.play_bg, 0,0,width,height,(int)(cropX/2),(int)(cropY/2),(int)(bgwidth-cropX),(int)(bgheight-cropY), false, false);
		batch.end();
		
		// The board stage is drawn before the tiled map, so the map renders over the board.
		stage.draw();
		stage.act(delta);
		rend.setView(camera);
		rend.render();

		batch.begin();
		batch.draw(Load_Bitmap.toppanel,0,height-Load_Bitmap.toppanel.getHeight(), width,Load_Bitmap.toppanel.getHeight(),0,0,Load_Bitmap.toppanel.getWidth(),Load_Bitmap.toppanel.getHeight(),false,false);
		// GameOver.check() is only consulted while the level is undecided; a win forces check true
		// and a loss forces it false.
		if(!GameOver.is_lose && !GameOver.is_win){ check = GameOver.check(); }
		if(GameOver.is_win) { check = true; }
		if(GameOver.is_lose) { check = false; }
			
		
		// Stars follow the remaining moves. With move 3 or more, all three are filled; at move 2
		// three show only if a move is still exploding or check holds, otherwise two; at move 1
		// two or one; at move 0 one or none. A win counts like one extra remaining move.
		if((move == 2 && is_explosion) || (move > 2) || (move == 2 && check))
		{
			batch.draw(Load_Bitmap.fillstar, 160,734,54,54,0,0,Load_Bitmap.fillstar.getWidth(),Load_Bitmap.fillstar.getHeight(),false,false);
			batch.draw(Load_Bitmap.fillstar, 213,728,54,54,0,0,Load_Bitmap.fillstar.getWidth(),Load_Bitmap.fillstar.getHeight(),false,false);
			batch.draw(Load_Bitmap.fillstar, 270,734,54,54,0,0,Load_Bitmap.fillstar.getWidth(),Load_Bitmap.fillstar.getHeight(),false,false);
		}
		else if((move == 2 && !is_explosion) || (move == 1 && check) || (move == 1 && is_explosion))
		{
			batch.draw(Load_Bitmap.fillstar, 160,734,54,54,0,0,Load_Bitmap.fillstar.getWidth(),Load_Bitmap.fillstar.getHeight(),false,false);
			batch.draw(Load_Bitmap.fillstar, 213,728,54,54,0,0,Load_Bitmap.fillstar.getWidth(),Load_Bitmap.fillstar.getHeight(),false,false);
			batch.draw(Load_Bitmap.blankstar, 270,734,54,54,0,0,Load_Bitmap.fillstar.getWidth(),Load_Bitmap.fillstar.getHeight(),false,false);
		}
		else if((move == 1 && !is_explosion) || (move == 0 && check) || (move == 0 && is_explosion))
		{
			batch.draw(Load_Bitmap.fillstar, 160,734,54,54,0,0,Load_Bitmap.fillstar.getWidth(),Load_Bitmap.fillstar.getHeight(),false,false);
			batch.draw(Load_Bitmap.blankstar, 213,728,54,54,0,0,Load_Bitmap.fillstar.getWidth(),Load_Bitmap.fillstar.getHeight(),false,false);
			batch.draw(Load_Bitmap.blankstar, 270,734,54,54,0,0,Load_Bitmap.fillstar.getWidth(),Load_Bitmap.fillstar.getHeight(),false,false);
		}
		else if(!check && !is_explosion && move == 0)
		{
			batch.draw(Load_Bitmap.blankstar, 160,734,54,54,0,0,Load_Bitmap.fillstar.getWidth(),Load_Bitmap.fillstar.getHeight(),false,false);
			batch.draw(Load_Bitmap.blankstar, 213,728,54,54,0,0,Load_Bitmap.fillstar.getWidth(),Load_Bitmap.fillstar.getHeight(),false,false);
			batch.draw(Load_Bitmap.blankstar, 270,734,54,54,0,0,Load_Bitmap.fillstar.getWidth(),Load_Bitmap.fillstar.getHeight(),false,false);
		}
		batch.end();
		fontstage.draw();
		fontstage.act(delta);
		stage1.draw();
		stage1.act(delta);
		//Star particle effect
		batch.begin();
		// Star bursts exist only after the win panel has finished arriving with at least one star.
		if(stareffect != null)
		{
			for(int i=0;i<stareffect.length;i++)
			{
				stareffect[i].update(delta);
				stareffect[i].draw(batch);
			}
		}
		batch.end();
		//Explosion particle effect
		if(peffect != null)
		{
			// Explosion effects run only while ImageExplode has listed matched cells.
			if(ImageExplode.alexplodeRowsCol.size()>0)
			{
				for(int i=0;i<peffect.length;i++)
				{
					// Once an effect finishes, every listed cell is zeroed in the matrix, given as
					// x for column and y for row; the list is cleared and the result is checked
					// again.
					if(peffect[i].isComplete() && ImageExplode.alexplodeRowsCol.size()>0)
					{
						for(int ii=0;ii<ImageExplode.alexplodeRowsCol.size();ii++)
						{
							InitLevel.level_Matrix[(int) ImageExplode.alexplodeRowsCol.get(ii).y][(int) ImageExplode.alexplodeRowsCol.get(ii).x]=0;
						}
					      ImageExplode.alexplodeRowsCol.clear();
					      touch_Act =null;
					      GameOver.win_lose();
					      is_explosion=false;
					}
					else if(!peffect[i].isComplete() && ImageExplode.alexplodeRowsCol.size()>0)
					{
						peffect[i].update(delta); 
						batch.begin();
						peffect[i].draw(batch); 
						batch.end();
						// Effect i goes with exploded cell i, so the exploded list must hold at
						// least as many entries as peffect. The hit point is the cell's
						// centre, which a fruit shrunk about its centre still covers.
						Actor a=stage.hit(left_gap+ImageExplode.alexplodeRowsCol.get(i).x*square_HW+ImageExplode.alexplodeRowsCol.get(i).x*square_gap+square_HW/2,height-(top_gap+ImageExplode.alexplodeRowsCol.get(i).y*square_HW+ImageExplode.alexplodeRowsCol.get(i).y*square_gap)+square_HW/2, false);
						if(a!=null && a.getName()!=null)
						{
							// Every animated fruit is reset to full scale. The removed fruit keeps
							// its entry in al_anm but is detached from its group.
							for(int p=0;p<al_anm.size();p++)
							{
								al_anm.get(p).addAction(Actions.scaleTo(1f,1f));
								if(al_anm.get(p).equals(a))al_anm.get(p).remove();
							}
							a.clear();a.remove();
						}
					}
				}
			}
		}
		//When game level complete or gameover
			if(GameOver.levelComplete && ImageExplode.alexplodeRowsCol.size()==0)
			{
				Image bg=new Image(Load_Bitmap.blackbg);
				bg.setSize(width, height);
				bg.setOrigin(bg.getWidth()/2, bg.getHeight()/2);
				bg.setPosition(0, 0);
				stage1.addActor(bg);
				stage1.addActor(winimg);
				GameOver.levelComplete=false;
			}
			else if(GameOver.levelFail && ImageExplode.alexplodeRowsCol.size()==0)
			{
				Image bg=new Image(Load_Bitmap.blackbg);
				bg.setSize(width, height);
				bg.setOrigin(bg.getWidth()/2, bg.getHeight()/2);
				bg.setPosition(0, 0);
				stage1.addActor(bg);
				stage1.addActor(loseimg);	
				GameOver.levelFail=false;
			}
			// The Back key is also polled each frame; backButtonPressed stops this from opening
			// LevelPage again on later frames.
			if(Gdx.input.isKeyPressed(Input.Keys.BACK)&& backButtonPressed==false)
			{
				MainMenu.is_menuback=false;
				backButtonPressed=true;
				MainClass.admanager.save_userData();
				MainClass.admanager.get_userData();
				MainClass.admanager.hideAllAdds();
			  	((Game) Gdx.app.getApplicationListener()).setScreen(new LevelPage());
			}
			// Ad visibility is set again every frame: all ads once the level is decided, otherwise
			// only the bottom ad.
			if(GameOver.is_lose || GameOver.is_win)MainClass.admanager.showAllAdds();
			else MainClass.admanager.showBottomAdd();
	}
	
	@Override
	public boolean fling(float velocityX, float velocityY, int button) 
	{
		// The larger velocity axis picks the direction. Screen y grows downward, so a positive
		// velocityY means down. Example: velocityX -800 and velocityY 300 set left_move.
		if(Math.abs(velocityX)>Math.abs(velocityY))
		{
			if(velocityX>0)
			{
				right_move=true;
			}
			else
			{
				left_move=true;
			}
		}
		else 
		{
			if(velocityY>0)
			{
				down_move=true;
			}
			else
			{
				up_move=true;
			}
		}
		// Same guard as the stage touchUp. The flag set above is used by shif_Block straight away.
		if((!GameOver.is_win) && (!GameOver.is_lose)&&  (ImageExplode.alexplodeRowsCol.size() == 0) && touch_Act != null && touch_col>=0 && touch_row>=0 && is_frutTouch && move>-1)  
         { 
       	   touch_Act.addAction(Actions.sequence(Actions.scaleTo(1f,1f)));
            if(tempVal == 0){ shif_Block(DragX,DragY); }
            }
		         // Resetting the cell to -1 makes the stage touchUp for this same release skip its
		         // shift.
		         touch_col=-1;touch_row=-1;
		         movex=0;movey=0;isbreak=false;
		         // As in touchUp, only the hole state holds the fruit.
		         if(!is_hole)
		         { tempVal=0;touch_Act =null;}
		return true;
	}

	/**
	 * Nothing is recomputed on resize; the crop values and the layout are fixed when the screen is
	 * constructed.
	 */
	@Override
	public void resize(int width, int height) 
	{
	}

	/**
	 * Every level, retry and return builds a new GamePlay, so a hidden one is never shown again.
	 * Next, Retry and Home hide it from inside its render, which still uses the batch afterwards,
	 * so the release waits for the next frame.
	 */
	@Override
	public void hide() 
	{
		Gdx.app.postRunnable(new Runnable(){public void run(){dispose();}});
	}

	@Override
	public void pause() 
	{
	}

	@Override
	public void resume() 
	{
	}

	@Override
	public void dispose() 
	{
		// Releases the map, its renderer, the batch and this screen's three stages, taken from the
		// array rather than the static fields.
		map.dispose();
		rend.dispose();
		batch.dispose();
		for(Stage s:stages)
		{
			s.dispose();
		}
	}

	/**
	 * Panning is not used; a drag only matters once fling reports its direction.
	 */
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY)
	{
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button)
	{
		return false;
	}
	
	/**
	 * Creates the win panel above the screen and queues its slide down to y 200. Stars, buttons
	 * and star bursts are added only when that slide ends, so GameOver.star is read at that
	 * moment, not at construction.
	 */
	public void addWin_Panel()
	{
		winimg=new Image(Load_Bitmap.winpanel);
		winimg.setSize(328,400);
		winimg.setOrigin(winimg.getWidth()/2,winimg.getHeight()/2);
		winimg.setPosition(240-(winimg.getWidth()/2),height+winimg.getHeight()/2);
		nextimg=new Image(Load_Bitmap.next);nextimg.setSize(84,84);
		nextimg.setOrigin(nextimg.getWidth()/2,nextimg.getHeight()/2);
		retryimg=new Image(Load_Bitmap.retry);retryimg.setSize(84,84);
		retryimg.setOrigin(retryimg.getWidth()/2,retryimg.getHeight()/2);
		// The slide only runs after render has added winimg to stage1.
		winimg.addAction(Actions.sequence(Actions.moveTo(winimg.getX(),400-(winimg.getHeight()/2),0.7f,Interpolation.swingOut),Actions.run(new Runnable(){
			public void run() 
			{
				ig=new Image(Load_Bitmap.fillstar);
				ig.setSize(55, 55);
				ig.setOrigin(ig.getWidth()/2,ig.getHeight()/2);
				ig.setPosition(140,440);
				stage1.addActor(ig);
				 ig.addAction(Actions.parallel(Actions.scaleTo(1f,1f,0.6f),Actions.rotateTo(360,0.6f)));
				ig1=new Image(Load_Bitmap.fillstar);
 				// One star leaves the second and third blank, two stars leave the third blank, and
 				// any other value shows all three filled.
 				if(GameOver.star==1){ ig1=new Image(Load_Bitmap.blankstar);}
 				ig1.setSize(55, 55);
				ig1.setOrigin(ig.getWidth()/2,ig1.getHeight()/2);
				ig1.setPosition(210,450);
				stage1.addActor(ig1);
				ig1.addAction(Actions.parallel(Actions.scaleTo(1f,1f,0.6f),Actions.rotateTo(360,0.6f)));
				ig2=new Image(Load_Bitmap.fillstar);
 				if(GameOver.star==1 || GameOver.star == 2){ ig2=new Image(Load_Bitmap.blankstar);}
        		ig2.setSize(55, 55);
        		ig2.setOrigin(ig.getWidth()/2,ig1.getHeight()/2);
        		ig2.setPosition(280,440);
        		stage1.addActor(ig2);
        		ig2.addAction(Actions.parallel(Actions.scaleTo(1f,1f,0.6f),Actions.rotateTo(360,0.6f)));
        		// Next slides in from the right to x 270 and Retry from the left to x 126, both 60
        		// units below the panel's bottom edge.
        		nextimg.setPosition(width,winimg.getY()-60);stage1.addActor(nextimg);
         		nextimg.addAction(Actions.moveTo(270,nextimg.getY(),0.6f,Interpolation.swing)); 
         		retryimg.setPosition(-retryimg.getWidth(),winimg.getY()-60);stage1.addActor(retryimg);
         		retryimg.addAction(Actions.moveTo(210-retryimg.getWidth(),retryimg.getY(),0.6f,Interpolation.swing));
        		// One particle burst is placed over each star position, but only for a star value
        		// from 1 to 3.
        		if(GameOver.star==3 || GameOver.star == 1 || GameOver.star == 2)
        		{
        			stareffect=new ParticleEffect[3];
        			for(int i=0;i<3;i++)
        			{
        				stareffect[i]=new ParticleEffect();
        				stareffect[i].load(Gdx.files.internal("t/p1"), Gdx.files.internal("t/"));
        				stareffect[i].start();
        			}
        			stareffect[0].setPosition(160,580);
        			stareffect[1].setPosition(235,600);
            		stareffect[2].setPosition(310,580);
        		}
        	}})));
	}
	/**
	 * Creates the lose panel above the screen with the same size and path as the win panel. Retry
	 * and Home slide in once it lands.
	 */
	public void addLose_Panel()
	{
		loseimg=new Image(Load_Bitmap.losepanel);
		loseimg.setSize(328,400);
		// Origin and position are taken from winimg; both panels are 328x400, so the lose panel
		// lines up the same way.
		loseimg.setOrigin(winimg.getWidth()/2,winimg.getHeight()/2);
		loseimg.setPosition(240-(winimg.getWidth()/2),height+winimg.getHeight()/2);
		retryimg=new Image(Load_Bitmap.retry);retryimg.setSize(84,84);
		retryimg.setOrigin(retryimg.getWidth()/2,retryimg.getHeight()/2);
		homeimg=new Image(Load_Bitmap.home);homeimg.setSize(84,84);
		homeimg.setOrigin(homeimg.getWidth()/2,homeimg.getHeight()/2);
		loseimg.addAction(Actions.sequence(Actions.moveTo(loseimg.getX(),400-(loseimg.getHeight()/2),0.7f,Interpolation.swingOut),Actions.run(new Runnable(){
			public void run() 
			{
				retryimg.setPosition(width,loseimg.getY()-60);
				stage1.addActor(retryimg);
				// Retry enters from the right to x 270 and Home from the left, mirroring Next and
				// Retry on the win panel.
				retryimg.addAction(Actions.moveTo(270,retryimg.getY(),0.6f,Interpolation.swing));
				homeimg.setPosition(-homeimg.getWidth(),loseimg.getY()-60);
         		stage1.addActor(homeimg);
         		homeimg.addAction(Actions.moveTo(210-homeimg.getWidth(),homeimg.getY(),0.6f,Interpolation.swing));
            }})));
	}
	/**
	 * The remaining InputProcessor methods report events as unhandled.
	 */
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
