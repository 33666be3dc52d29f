/*
 * Pairs an action item with its metadata and a colours view model, and works out the text and
 * background colours a menu button shows in its up and over states. Each colour getter prefers the
 * action's own colour when it is non-empty and passes checkValidityOfColor; otherwise it falls
 * back to the matching colour from the view model. Equality and hashing rest on the action alone,
 * so items that differ only in metadata or colours are equal.
 */
package com.renrovo.overlay.menu;

import com.renrovo.colors.ColorsViewModel;
import com.renrovo.core.ActionItem;
import com.renrovo.util.DivaUtil;

public class MenuItem {

	private final Object metadata;
	private final ActionItem action;
	
	private final ColorsViewModel colors;
	
	public MenuItem(Object metadata, ActionItem action, ColorsViewModel colors )
	{
		this.metadata=metadata;
		this.action=action;
		this.colors=colors;
	}
	
	public Object getMetadata()
	{
		return this.metadata;
	}
	
	public ActionItem getAction()
	{
		return this.action;
	}
	public ColorsViewModel getColors()
	{
		return this.colors;
	}
	
	/**
	 * For example, an action up text colour of "red" fails the "0x" prefix test, so the view
	 * model's menu button foreground is returned. The action must be non-null, since its colour is
	 * read without a check.
	 */
	public String getUpTextColor()
	{
		if(!this.action.getUpTextColor().equals(""))
		{
			if(checkValidityOfColor(this.action.getUpTextColor()))
			{
				return this.action.getUpTextColor();
			}
		}
		return colors.getMenuButtonFg();
	}
	
	public String getOverTextColor()
	{
		if(!this.action.getOverTextColor().equals(""))
		{
			if(checkValidityOfColor(this.action.getOverTextColor()))
			{
				return this.action.getOverTextColor();
			}
		}
		return colors.getMenuButtonFgSelected();
	}
	
	public String getUpColor()
	{
		if(!this.action.getUpColor().equals(""))
		{
			if(checkValidityOfColor(this.action.getUpColor()))
			{
				return this.action.getUpColor();
			}
		}
		return colors.getMenuButtonBg();
	}
	
	public String getOverColor()
	{
		if(!this.action.getOverColor().equals(""))
		{
			if(checkValidityOfColor(this.action.getOverColor()))
			{
				return this.action.getOverColor();
			}
		}
		return colors.getMenuButtonBgSelected();
	}

	/**
	 * True only when the string starts with "0x" and DivaUtil.isColorAndroidValid also accepts it;
	 * either test failing makes the getters use the view model colour.
	 */
	private boolean checkValidityOfColor(String color){
		if(color.startsWith("0x")&&(DivaUtil.isColorAndroidValid(color))){
			return true;
		}
		return false;
	}
	
	/**
	 * Only the action feeds the hash, matching equals; a null action contributes 0, giving a hash
	 * of 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((action == null) ? 0 : action.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MenuItem other = (MenuItem) obj;
		if (action == null) {
			if (other.action != null)
				return false;
		} else if (!action.equals(other.action))
			return false;
		return true;
	}
}
