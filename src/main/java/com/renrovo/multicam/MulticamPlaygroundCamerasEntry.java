/*
 * Holds camera layout data decoded from JSON: a list of image assets sized for named targets, and
 * a list of cameras placed by normalized coordinates and a rotation. The parser fills a new
 * instance, and the resolver reads its assets to pick one size. Asset and Camera compare by value
 * over all their fields, keeping hashCode and equals consistent. The shared Empty and Invalid
 * instances serve as sentinel results.
 */
package com.renrovo.multicam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MulticamPlaygroundCamerasEntry {
	public AssetList AssetsList;
	public List<Camera> Cameras;
	
	/**
	 * The no-argument constructor starts both collections empty rather than null; Gson calls it
	 * when one exists, so collections absent from the JSON stay empty instead of null.
	 */
	public MulticamPlaygroundCamerasEntry() {
		AssetsList = new AssetList();
		Cameras = new ArrayList<Camera>();
	}
	
	/**
	 * Empty and Invalid are two separate objects with identical contents, and this class does not
	 * override equals, so only a reference comparison (==) tells them apart; every caller that
	 * receives one shares the same object.
	 */
	public static final MulticamPlaygroundCamerasEntry Empty = new MulticamPlaygroundCamerasEntry();
	public static final MulticamPlaygroundCamerasEntry Invalid = new MulticamPlaygroundCamerasEntry();
	
	public static class AssetList {
		public List<Asset> Assets;
		
		public AssetList() {
			Assets = new ArrayList<Asset>();
		}
	}
	
	public static class Asset {
		public String Target;
		/**
		 * Targetwidth and Targetheight are the sizes the resolver compares with the available
		 * space; a zero in either means the asset can never be chosen there.
		 */
		public int Targetwidth;
		public int Targetheight;
		public int Width;
		public int Height;
		
		/**
		 * Images takes part in equality, so two assets with the same sizes but different image
		 * maps are unequal.
		 */
		public HashMap<String, String> Images;

		public Asset() {
			Target = "";
			Targetwidth = 0;
			Targetheight = 0;
			Width = 0;
			Height = 0;
			Images = new HashMap<String, String>();
		}
		
		@Override
		public int hashCode() {
			// Folds each field into the result with multiplier 31, using 0 for null references,
			// over exactly the fields that equals compares, so equal assets always hash alike.
			final int prime = 31;
			int result = 1;
			result = prime * result + Height;
			result = prime * result
					+ ((Images == null) ? 0 : Images.hashCode());
			result = prime * result + ((Target == null) ? 0 : Target.hashCode());
			result = prime * result + Targetheight;
			result = prime * result + Targetwidth;
			result = prime * result + Width;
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
			Asset other = (Asset) obj;
			if (Height != other.Height)
				return false;
			if (Images == null) {
				if (other.Images != null)
					return false;
			} else if (!Images.equals(other.Images))
				return false;
			if (Target == null) {
				if (other.Target != null)
					return false;
			} else if (!Target.equals(other.Target))
				return false;
			if (Targetheight != other.Targetheight)
				return false;
			if (Targetwidth != other.Targetwidth)
				return false;
			if (Width != other.Width)
				return false;
			return true;
		}
	}
	
	public static class Camera {
		public String assetActive;
		public String assetInactive;
		public String assetSelect;
		public String assetLightbeam;
		public String AssetKey;
		public float NormalX;
		public float NormalY;
		public float RotationDeg;
		public String state;
		public boolean current;
		public String Id;
		public String Name;
		public String Description;
		
		/**
		 * Strings start empty rather than null and the floats start at 0, so any two default
		 * cameras are equal.
		 */
		public Camera() {
			assetActive = "";
			assetInactive = "";
			assetSelect = "";
			assetLightbeam = "";
			AssetKey = "";
			state = "";
			current = false;
			Id = "";
			Name = "";
			Description = "";
		}
		
		/**
		 * Because equals is value based, Camera.Empty.equals(Camera.Invalid) is true; only ==
		 * distinguishes these two shared sentinels.
		 */
		public static final Camera Empty = new Camera();
		public static final Camera Invalid = new Camera();

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((AssetKey == null) ? 0 : AssetKey.hashCode());
			result = prime * result
					+ ((Description == null) ? 0 : Description.hashCode());
			result = prime * result + ((Id == null) ? 0 : Id.hashCode());
			result = prime * result + ((Name == null) ? 0 : Name.hashCode());
			// Floats are hashed and compared by their bit patterns, so NaN matches NaN while 0.0f
			// and -0.0f count as different, unlike the == operator.
			result = prime * result + Float.floatToIntBits(NormalX);
			result = prime * result + Float.floatToIntBits(NormalY);
			result = prime * result + Float.floatToIntBits(RotationDeg);
			result = prime * result
					+ ((assetActive == null) ? 0 : assetActive.hashCode());
			result = prime * result
					+ ((assetInactive == null) ? 0 : assetInactive.hashCode());
			result = prime * result
					+ ((assetLightbeam == null) ? 0 : assetLightbeam.hashCode());
			result = prime * result
					+ ((assetSelect == null) ? 0 : assetSelect.hashCode());
			// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
			result = prime * result + (current ? 1231 : 1237);
			result = prime * result
					+ ((state == null) ? 0 : state.hashCode());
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
			Camera other = (Camera) obj;
			if (AssetKey == null) {
				if (other.AssetKey != null)
					return false;
			} else if (!AssetKey.equals(other.AssetKey))
				return false;
			if (Description == null) {
				if (other.Description != null)
					return false;
			} else if (!Description.equals(other.Description))
				return false;
			if (Id == null) {
				if (other.Id != null)
					return false;
			} else if (!Id.equals(other.Id))
				return false;
			if (Name == null) {
				if (other.Name != null)
					return false;
			} else if (!Name.equals(other.Name))
				return false;
			if (Float.floatToIntBits(NormalX) != Float
					.floatToIntBits(other.NormalX))
				return false;
			if (Float.floatToIntBits(NormalY) != Float
					.floatToIntBits(other.NormalY))
				return false;
			if (Float.floatToIntBits(RotationDeg) != Float
					.floatToIntBits(other.RotationDeg))
				return false;
			if (assetActive == null) {
				if (other.assetActive != null)
					return false;
			} else if (!assetActive.equals(other.assetActive))
				return false;
			if (assetInactive == null) {
				if (other.assetInactive != null)
					return false;
			} else if (!assetInactive.equals(other.assetInactive))
				return false;
			if (assetLightbeam == null) {
				if (other.assetLightbeam != null)
					return false;
			} else if (!assetLightbeam.equals(other.assetLightbeam))
				return false;
			if (assetSelect == null) {
				if (other.assetSelect != null)
					return false;
			} else if (!assetSelect.equals(other.assetSelect))
				return false;
			if (current != other.current)
				return false;
			if (state == null) {
				if (other.state != null)
					return false;
			} else if (!state.equals(other.state))
				return false;
			return true;
		}
		
	}

}
