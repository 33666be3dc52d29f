/*
 * Serializes a URI with an HttpCookie by writing both by hand, since the fields are transient.
 * writeObject emits name, value, domain, path, version, expiry, secure flag, comment and URI in a
 * fixed order, which readObject must read in the same order. Max-age is stored as an absolute time
 * and turned back into a remaining lifetime on read, so time spent in storage counts against it.
 */
package de.ixravan.util.android;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;

public class SerializableCookie implements Serializable
{
	
	/**
	 * Streams written under one value cannot be read back after it changes.
	 */
	static final long		serialVersionUID	= 251606380854672213L;
	
	private transient URI			uri;
	
	private transient HttpCookie	cookie;
	
	public SerializableCookie(URI uri,
	        HttpCookie cookie)
	{
		this.uri = uri;
		this.cookie = cookie;
	}
	
	public HttpCookie getCookie()
	{
		return this.cookie;
	}
	
	public URI getURI()
	{
		return this.uri;
	}
	
	private void writeObject(ObjectOutputStream o) throws IOException
	{
		o.defaultWriteObject();
		o.writeObject(this.cookie.getName());
		o.writeObject(this.cookie.getValue());
		o.writeObject(this.cookie.getDomain());
		o.writeObject(this.cookie.getPath());
		o.writeInt(this.cookie.getVersion());
		// max-age is stored as an absolute expiry time in seconds
		o.writeLong(this.cookie.getMaxAge() == -1l ? this.cookie.getMaxAge() : this.cookie
		        .getMaxAge() + (System.currentTimeMillis() / 1000));
		o.writeBoolean(this.cookie.getSecure());
		o.writeObject(this.cookie.getComment());
		o.writeObject(this.uri.toString());
		if (PersistentCookieStore.debug) {
			this.cookie.getName();
			this.cookie.getName();
		}
	}
	
	private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException
	{
		o.defaultReadObject();
		String name = (String) o.readObject();
		String value = (String) o.readObject();
		HttpCookie cookie = new HttpCookie(name, value);
		cookie.setDomain((String) o.readObject());
		cookie.setPath((String) o.readObject());
		cookie.setVersion(o.readInt());
		long maxAge = o.readLong();
		// -1 is kept as is, so a cookie stored with -1 is restored with -1.
		if (maxAge == -1l) {
			cookie.setMaxAge(maxAge);
		}
		else {
			// Written at 1000 s with max-age 60, it is stored as 1060; read at 1030 s, max-age
			// becomes 30.
			cookie.setMaxAge(maxAge - (System.currentTimeMillis() / 1000));
		}
		if (PersistentCookieStore.debug) {
			cookie.getMaxAge();
		}
		cookie.setSecure(o.readBoolean());
		cookie.setComment((String) o.readObject());
		String uriString = (String) o.readObject();
		try {
			// The URI is rebuilt from the string written by writeObject. If parsing fails, uri stays null.
			uri = new URI(uriString);
		}
		catch (URISyntaxException e) {
		}
		catch (Exception e) {
		}
		// The field is set only after every value has been read.
		this.cookie = cookie;
	}
}
