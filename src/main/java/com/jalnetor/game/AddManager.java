package com.jalnetor.game;

/**
 * What the game asks of its host: keeping level stars and showing or hiding the ads. MainClass
 * takes it and AndroidLauncher implements it.
 */
public interface AddManager {
	public void save_userData();
	public void get_userData();
	public void hideAllAdds();
	public void showAllAdds();
	public void showTopAdd();
	public void showBottomAdd();
	public void loadfullpage();
	public void showfullpage();
	public boolean hidefullpage();
}
