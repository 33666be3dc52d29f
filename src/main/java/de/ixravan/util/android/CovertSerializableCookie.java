package de.ixravan.util.android;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CovertSerializableCookie implements Serializable {
    private static final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
    private static final long serialVersionUID = 1L;
    private long expireDate = -1l;

    private transient URI uri;
    private transient HttpCookie cookie;

    public CovertSerializableCookie(URI uri, HttpCookie cookie) {
        this.uri = uri;
        this.cookie = cookie;
        if(cookie.hasExpired()) {
            expireDate = 0l;
        } else if(cookie.getMaxAge() != -1) {
            // calce max age
            expireDate = System.currentTimeMillis() + (cookie.getMaxAge() * 1000l);
        }
    }

    /**
     * get cookie form object
     * @return HttpCookie
     */
    public HttpCookie getCookie() {
        return cookie;
    }

    /**
     * get URI the cookie belongs to
     * @return URI
     */
    public URI getURI() {
        return uri;
    }

    /**
     * custom list of cookies to save with serializable interface
     * @param out Object stream for writing all cookie fields
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // write object
        out.defaultWriteObject();
        // store cookie properits
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getDomain());
        out.writeObject(cookie.getPath());
        out.writeInt(cookie.getVersion());

        if(PersistentCookieStore.debug) {
            String date = getExpireDateString();
        }
        // write to file as seconds
        out.writeLong(expireDate / 1000l);

        out.writeBoolean(cookie.getSecure());
        out.writeObject(cookie.getComment());
        // serialize uri after
        out.writeObject(uri.toString());
    }

    /**
     * custom cookie creation from objectstream with serializable interface
     * @param in Input stream to read cookies from
     */
    private void readObject(ObjectInputStream in) throws IOException , ClassNotFoundException {
        in.defaultReadObject();
        // read name
        String name = (String) in.readObject();
        // read value
        String value = (String) in.readObject();
        HttpCookie cookie = new HttpCookie(name , value);

        // read domain
        String domain = (String) in.readObject();
        cookie.setDomain(domain);

        // read path
        String path = (String) in.readObject();
        cookie.setPath(path);

        // read version
        int v = in.readInt();
        cookie.setVersion(v);

        // Set default max age
        cookie.setMaxAge(-1);
        // Set expiry date from file backup
        expireDate = in.readLong() * 1000l;
        if(PersistentCookieStore.debug) {
            String expdate = getExpireDateString();
        }

        // read secure
        cookie.setSecure(in.readBoolean());
        // read comment
        cookie.setComment((String) in.readObject());

        // correct CookieURI
        try {
            String uristr = (String) in.readObject();
            uri = new URI(uristr);
        } catch(URISyntaxException e) {
        } catch (Exception e) {
        }
        this.cookie = cookie;
    }

    /**
     * is cookie expired and not valid anymore
     * @return true if expired - else false
     */
    public boolean hasExpired() {
        boolean hasExpired = false;
        if(expireDate != -1) {
            if(PersistentCookieStore.debug) {
                String cookieName = cookie.getName();
                String cookieValue = cookie.getValue();
            }

            if(expireDate <= System.currentTimeMillis())
            { hasExpired = true; }
        }
        return hasExpired;
    }

    /**
     * generate a readable format of the expire date
     * can be formated with date format
     * @return String
     */
    public String getExpireDateString() {
        String date = "";
        if(expireDate == -1) {
            date = "never";
        } else {
            date = formatter.format(new Date(expireDate));
        }
        return date;
    }

    /**
     * Get expire date for cookie object
     * @return long
     */
    public long getExpireDate() {
        return expireDate;
    }
}
