package de.ixravan.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * Meta defines the object for provided information that is submitted as META
 * data.
 */
public class Meta implements StreamAdapter.Meta, Serializable
{
	/** Serialization definition. */
	private static final long serialVersionUID = 1L;
	/** Name of the player. */
	String playerName = null;
	/** Version of the player. */
	String playerVersion = null;
	/** Screen width of the player. */
	int screenWidth;
	/** Screen height of the player. */
	int screenHeight;

	/**
	 * Constructor to build a default Meta with null values.
	 */
	public Meta()
	{

	}

	/**
	 * Constructor to build a valid Meta just with values.
	 * 
	 * @param playerName
	 *        the playername.
	 * @param playerVersion
	 *        the optional player version.
	 * @param screenWidth
	 *        the players screen width.
	 * @param screenHeight
	 *        the players screen height
	 */
	public Meta(String playerName, String playerVersion, int screenWidth, int screenHeight)
	{
		// Plain value holder for player name, version and screen size.
		this.playerName = playerName;
		this.playerVersion = playerVersion;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	/**
	 * @param list
	 *        the list as parameters for the meta data.
	 */
	@SuppressWarnings("rawtypes")
	public Meta(List list)
	{
		// Expects exactly this order: name, version, width, height. Fewer than four items or other
		// types throw at runtime; width and height must not be null.
		playerName = (String) list.get(0);
		playerVersion = (String) list.get(1);
		screenWidth = ((Integer) list.get(2)).intValue();
		screenHeight = ((Integer) list.get(3)).intValue();
	}

	public void setPlayerName(String playerName) { this.playerName = playerName; }

	public String getPlayerName() { return playerName; }

	public void setPlayerVersion(String playerVersion) { this.playerVersion = playerVersion; }

	public String getPlayerVersion() { return playerVersion; }

	public void setScreenWidth(int screenWidth) { this.screenWidth = screenWidth; }

	public int getScreenWidth() { return screenWidth; }

	public void setScreenHeight(int screenHeight) { this.screenHeight = screenHeight; }

	public int getScreenHeight() { return screenHeight; }
}
