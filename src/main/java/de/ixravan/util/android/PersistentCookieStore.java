package de.ixravan.util.android;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Persistent CookieStore that persists cookies in file
 */
public class PersistentCookieStore implements CookieStore {

	// debug mode
	public static boolean debug = false;
	// map cookies from uri
	private Map<URI, Set<CovertSerializableCookie>> cookies;
	// file to store cookies
	private File cookieFile;

	// <- BACKWARDS_COMPATIBLE ->
	// [] site crates apache cookie
	private String site;
	// [] cookie from a differnet file
	private File oldCookieFilePath;
	// [] maximal number of old cookies read
	private static final int MAX_COOKIE_NUMBER_WRITE = 2;
	// [x] read cookie file - return true if successful
	private boolean insertApacheCookie(List<HttpCookie> oldCookies) {
		// check
		if(oldCookies == null || oldCookies.size() == 0) { return false; }

		for(HttpCookie cookie : oldCookies) {
			try {
				int pos = cookie.getDomain().toString().indexOf(".");
				add(new URI("http://ssl-" + site + cookie.getDomain().toString().substring(pos)), cookie);
				add(new URI("http://" + site + cookie.getDomain().toString().substring(pos)), cookie);
			} catch (URISyntaxException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
	// [x] get backup cookie
	private List<HttpCookie> readOldCookies() {
		List<HttpCookie> apacheCookies = null;
		File cookieApache = new File(oldCookieFilePath.getAbsolutePath() + File.separator + ".cookie.ser");
		// check if cookie file exist
		if(!cookieApache.exists()) {
			if(debug) {
				oldCookieFilePath.getAbsolutePath();
			}
		} else {
			apacheCookies = new ArrayList<HttpCookie>();
			// read .cookie.ser
			ObjectInputStream in = null;
			try {
				in = new ObjectInputStream(new FileInputStream(cookieApache));
				for(int i=0;i<MAX_COOKIE_NUMBER_WRITE;i++) {
					SerializableCookie oldCookie = (SerializableCookie) in.readObject();
					apacheCookies.add(oldCookie.getCookie());

					if(PersistentCookieStore.debug) {
						// [] log input
						if(debug) {
							apacheCookies.get(apacheCookies.size()-1).getName();
							apacheCookies.get(apacheCookies.size()-1).getValue();
							apacheCookies.get(apacheCookies.size()-1).getPath();
							apacheCookies.get(apacheCookies.size()-1).getDomain();
							apacheCookies.get(apacheCookies.size()-1).getMaxAge();
							apacheCookies.get(apacheCookies.size()-1).getComment();
							apacheCookies.get(apacheCookies.size()-1).getSecure();
							apacheCookies.get(apacheCookies.size()-1).getVersion();
							apacheCookies.get(apacheCookies.size()-1).getCommentURL();
						}
					}
				}
				// destroy old cookie file
				cookieApache.delete();
			} catch (EOFException e) {
				// End of file
				e.printStackTrace();
				// destroy old cookie file
				cookieApache.delete();
			} catch (Exception e) {
				// IO related
				e.printStackTrace();
			} finally {
				if(in != null) {
					try {
						in.close();	
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return apacheCookies;
	}

	// <--<----------->--<
	// <- -- METHODS -->
	// <--<----------->--<

	/**
	 * start persistent cookie store
	 * @param filePath Full Path to Folder with Cookie File
	 */
	public PersistentCookieStore(File filePath, File tempOLD, String site) throws IOException {

		this.cookies = new HashMap<URI, Set<CovertSerializableCookie>>();
		if(debug) {
			int hashcode = this.hashCode();
		}
		// [] Try to create directory at path
		filePath.mkdirs();
		// [] update
		this.cookieFile = new File(filePath.getAbsolutePath() + File.separator + ".cookie.ser");
		// [] Create file to store cookies if not exists
		if(!this.cookieFile.exists()) {
			if(debug) {
				String filepath = filePath.getAbsolutePath();
				int hashcode = this.hashCode();
			}
			// [] create file
			this.cookieFile.createNewFile();
			// [x] init cookie store
			writeCookies();
		}
		// <- BACKWARDS_COMPATIBLE ->
		this.site = site;
		this.oldCookieFilePath = tempOLD;
		insertApacheCookie(readOldCookies());
		// read cookies
		readCookies();
	}

	/**
	 * write all cookies into cookie file
	 */
	protected synchronized void writeCookies() {

		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(cookieFile));
			// get map of urls
			Set<URI> urls = this.cookies.keySet();
			// write cookies to file
			for(URI url : urls) {
				Set<CovertSerializableCookie> cks = this.cookies.get(url);
				for(CovertSerializableCookie scook : cks) {
					// <- write only not expired cookie into store ->
					if(!scook.hasExpired()) {
						oos.writeObject(scook);
						if(debug) {
							//----------------------------------------------------
							String cname = scook.getCookie().getName();
							String cexdate = scook.getExpireDateString();
							String cvalue = scook.getCookie().getValue();
							//----------------------------------------------------
						}
					}
				}
			}
			oos.flush();
		} catch (IOException e) {
		} finally {
			if(oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * restore cookies from cookies file
	 */
	protected synchronized void readCookies() {

		if(this.cookieFile.exists()) {

			cookies.clear();
			// [] read objects
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(new FileInputStream(this.cookieFile));

				do {
					CovertSerializableCookie cookie = (CovertSerializableCookie) ois.readObject();
					if(cookie != null) {
						// <-- processed info

						if(debug) {
							//----------------------------------------------------
							URI uri = cookie.getURI();
							String cname = cookie.getCookie().getName();
							String cexdate = cookie.getExpireDateString();
							String cvalue = cookie.getCookie().getValue();
							//----------------------------------------------------
						}

						if(!cookie.hasExpired()) {
							if(!cookies.containsKey(cookie.getURI())) {
								cookies.put(cookie.getURI(), new HashSet<CovertSerializableCookie>());
							}
							// -restore cookie-
							cookies.get(cookie.getURI()).add(cookie);
						}
					} else {
						// a null entry ends the stored cookie list
						break;
					}
				} while(true);
			} catch(EOFException e) {
				// End of file
			} catch(Exception e) {
				// IO related or restore cookie error
			} finally {
				if(ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				ois = null;
			}
		}
	}

	/**
	 * remove any expired cookies
	 */
	public synchronized void clearExpired() {

		// get current system default
		// set new default to internal
		CookieStore defaultStore = getDefaultCookieStore();

		// flag to rewrite
		boolean changedFlag = false;
		// process cookies
		for(URI uri : cookies.keySet()) {
			// expired
			List<CovertSerializableCookie> expired = new ArrayList<CovertSerializableCookie>();

			// start for all cookies
			for(CovertSerializableCookie scn : cookies.get(uri)) {

				if(debug) {
					//----------------------------------------------------
					String cname = scn.getCookie().getName();
					String cexdate = scn.getExpireDateString();
					String cvalue = scn.getCookie().getValue();
					//----------------------------------------------------
				}

				if(scn.hasExpired()) {
					if(debug) {
						//----------------------------------------------------
						String cname = scn.getCookie().getName();
						String cexdate = scn.getExpireDateString();
						String cvalue = scn.getCookie().getValue();
						//----------------------------------------------------
					}

					changedFlag = true;
					expired.add(scn);

					if(defaultStore != null) {
						if(!defaultStore.equals(this)) {

							if(debug) {
								//----------------------------------------------------
								String cname = scn.getCookie().getName();
								String cexdate = scn.getExpireDateString();
								String cvalue = scn.getCookie().getValue();
								//----------------------------------------------------
							}
							// remove all cookies that match those in the persistent cookie store
							// from the default system store
							defaultStore.remove(uri, scn.getCookie());
						}
					}
				}
			}

			// --list of expired cookies removing loop-
			for(CovertSerializableCookie serCookie : expired) {
				cookies.get(uri).remove(serCookie);
			}
		}
		if(changedFlag) {
			writeCookies();
		}
	}

	/**
	 * Return the cookie list
	 * @return
	 */
	@Override
	public List<HttpCookie> getCookies() {
		List<HttpCookie> cookies = null;

		synchronized (this) {
			cookies = new ArrayList<HttpCookie>();
			Collection<Set<CovertSerializableCookie>> map = this.cookies.values();

			Iterator<Set<CovertSerializableCookie>> i = map.iterator();

			while(i.hasNext()) {
				Set<CovertSerializableCookie> coo = i.next();
				for(CovertSerializableCookie cook : coo) {
					cookies.add(cook.getCookie());
				}
			}
		}
		// [x] return cookies
		return cookies;
	}

	/**
	 * Add cookie to persistent store
	 */
	@Override
	public synchronized void add(URI argumentUri, HttpCookie cookie) {

		if(cookie == null) { throw new NullPointerException("remove - Parameter cookie may not be null"); }
		if(argumentUri == null) { throw new NullPointerException("remove - Given URI is null!"); }

		// unexpected cookie must not be processed
		if(cookie.hasExpired()) {
			remove(argumentUri, cookie);
			if(debug) {
				//----------------------------------------------------
				String cname = cookie.getName();
				String cexdate = cookie.getMaxAge() + "";
				String cvalue = cookie.getValue();
				//----------------------------------------------------
			}
		} else {

			// cookie hashing
			URI uri = getEffectiveURI(argumentUri);
			// insert new uri to persistent store
			if(!cookies.containsKey(uri)) {
				cookies.put(uri, new HashSet<CovertSerializableCookie>());
			}

			if(debug) {
				//----------------------------------------------------
				String cname = cookie.getName();
				String cexdate = cookie.getMaxAge() + "";
				String cvalue = cookie.getValue();
				//----------------------------------------------------
			}
			// replace an equal cookie already in store
			Iterator<CovertSerializableCookie> stored = cookies.get(uri).iterator();
			while(stored.hasNext()) {
				if(stored.next().getCookie().equals(cookie)) {
					stored.remove();
				}
			}
			// insert cookie into store
			if(!cookies.get(uri).contains(cookie)) {

				CovertSerializableCookie realCook = new CovertSerializableCookie(uri, cookie);
				cookies.get(uri).add(realCook);
				writeCookies();
			} else {
				if(debug) {
					//----------------------------------------------------
					String cname = cookie.getName();
					String cexdate = cookie.getMaxAge() + "";
					String cvalue = cookie.getValue();
					//----------------------------------------------------
				}
			}
		}
	}

	/**
	 * Get cookies for URI in persistent store
	 */
	@Override
	public synchronized List<HttpCookie> get(URI argumentUri) {
		if(argumentUri == null) {
			return new ArrayList<HttpCookie>();
		}
		// drop expired cookies first
		clearExpired();

		URI uri = getEffectiveURI(argumentUri);


		if(cookies.containsKey(uri)) {

			if(debug) {
				for(CovertSerializableCookie bcook : cookies.get(uri)) {
					//++++++++++++++++++++++++++++++++++++++++++++++
					String expired = bcook.getExpireDateString();
					String cookname = bcook.getCookie().getName();
					String cookval = bcook.getCookie().getValue();
					//++++++++++++++++++++++++++++++++++++++++++++++
				}
			}
			// build cookies from persistent store
			List<HttpCookie> done = new ArrayList<HttpCookie>();
			for(CovertSerializableCookie scok : cookies.get(uri)) {
				done.add(scok.getCookie());
			}
			return done;
		} else {
			return new ArrayList<HttpCookie>();
		}
	}

	/**
	 * Build URI List of all cookies in store
	 */
	@Override
	public synchronized List<URI> getURIs() {
		ArrayList<URI> urlsFiltered = new ArrayList<URI>();
		urlsFiltered.addAll(cookies.keySet());
		return urlsFiltered;
	}

	/**
	 * Remove cookie from persistent store
	 */
	@Override
	public synchronized boolean remove(URI argumentUri, HttpCookie cookie) {
		if(argumentUri == null) { return false; }
		if(cookie == null) { return false; }

		URI uri = getEffectiveURI(argumentUri);

		if(debug) {
			//++++++++++++++++++++++++++++++++++++++++++++++
			boolean discard = cookie.hasExpired();
			String cname = cookie.getName();
			String maxage = cookie.getMaxAge() + "";
			String cval = cookie.getValue();
			//++++++++++++++++++++++++++++++++++++++++++++++
		}


		// [x] REMOVE
		if(cookies.containsKey(uri)) {
			// find HttpCookie by name and remove it from store
			for(CovertSerializableCookie temp2 : cookies.get(uri)) {

				if(temp2.getCookie().getName().equals(cookie.getName())) {
					boolean removed = cookies.get(uri).remove(temp2);
					writeCookies();
					return removed;
				}
			}
		}
		return false;
	}

	/**
	 * Remove all cookies from the store
	 */
	@Override
	public synchronized boolean removeAll() {
		// remove all cookies from internal store
		cookies.clear();
		// update store on disk
		writeCookies();
		// return true
		return true;
	}

	/**
	 * [x] hash URI without path
	 */
	public static URI getEffectiveURI(URI uri) {
		URI effectiveURI = null;
		if(uri != null) {
			try {
				effectiveURI = new URI("http", uri.getHost(), null, // path component
						null, // query component
						null // fragment component
						);
			} catch (URISyntaxException e) {
				effectiveURI = uri;
			}
		}
		return effectiveURI;
	}

	/**
	 * Writes the internal cookies in the other cookie handler.
	 */
	public void addSpringCookiesToDefaultCookieStore(URI argumentUri) {
		//******************************************************
		boolean writInStore = false;
		//******************************************************  
		if(argumentUri != null) {
			// get hash of uri
			URI uri = getEffectiveURI(argumentUri);
			// try to get cookie handler
			CookieStore webStore = getDefaultCookieStore();
			// only copy into a separate default store
			if(webStore != null && !webStore.equals(this)) {
				synchronized (cookies) {
					// first get all cookies from web store
					List<HttpCookie> webCookies = webStore.get(uri);
					// get all cookies from spring store
					List<HttpCookie> springCookies = get(argumentUri);
					if(springCookies != null) {
						for(HttpCookie springCookie : springCookies) {
							// [x] cookie expired
							if(springCookie.hasExpired()) {
								if(debug) {
									String name = springCookie.getName();
								}
								writInStore = true;
							} else {
								// [x] no equivalent - insert
								if(webCookies == null || !webCookies.contains(springCookie)) {
									//++++++++++++++++++++++++++++++++++++++++++++++
									if(debug) {
										String name = springCookie.getName();
									}
									//++++++++++++++++++++++++++++++++++++++++++++++
									// copy cookie into web cookie store
									webStore.add(uri, springCookie);
									//++++++++++++++++++++++++++++++++++++++++++++++
									if(debug) {
										String weburi = uri.toString();
										String count = webStore.get(uri).size() + "";
									}
									//++++++++++++++++++++++++++++++++++++++++++++++

								} else {
									//++++++++++++++++++++++++++++++++++++++++++++++
									if(debug) {
										String name = springCookie.getName();
										String webmax = "onlywebcookie";
										String webval = "NONE";
									}
									//++++++++++++++++++++++++++++++++++++++++++++++
								}
							}
						}
					}
				}
			}
			// remove expired cookies and update
			if(writInStore) {
				clearExpired();
			}
		}
	}


	/**
	 * [] Used to copy all cookies from http cookie handler into the spring cookie store
	 */
	public void addDefaultCookiesToSpringCookieStore(URI argumentUri) {

		if(argumentUri != null) {

			URI uri = getEffectiveURI(argumentUri);
			CookieStore webStore = getDefaultCookieStore();

			if(webStore != null && !webStore.equals(this)) {

				synchronized (cookies) {

					List<HttpCookie> webCookies = webStore.get(uri);
					List<HttpCookie> springCookies = get(argumentUri);
					if(webCookies != null) {
						// check all cookies from web store
						for(HttpCookie webCookie : webCookies) {

							if(webCookie.hasExpired()) {
								//++++++++++++++++++++++++++++++++++++++++++++++
								if(debug) {
									String webmax = "webcookie_disabled_discarded";
									String webname = webCookie.getName();
									String webval = webCookie.getValue();
								}
								//++++++++++++++++++++++++++++++++++++++++++++++
							} else {
								// [x] Do Not persist cookie that are only session based
								// session based do not appear on disk
								// they can be restored any time and may have old
								// values
								if(webCookie.getMaxAge() == -1) {
									//++++++++++++++++++++++++++++++++++++++++++++++
									if(debug) {
										String webmax = "webcookie_disabled_session_enabled";
										String webname = webCookie.getName();
										String webval = webCookie.getValue();
									}
									//++++++++++++++++++++++++++++++++++++++++++++++
								}
								else {
									// <----< <PROCESSING REQUEST> >----<#>
									// *********************************************************
									// [x] persist only long expiration cookies
									if(springCookies == null) {
										//++++++++++++++++++++++++++++++++++++++++++++++
										if(debug) {
											String addCookie = webCookie.getName();
										}
										//++++++++++++++++++++++++++++++++++++++++++++++
										// add directly
										add(argumentUri, webCookie);
										//++++++++++++++++++++++++++++++++++++++++++++++
										if(debug) {
											String paramUri = argumentUri.toString();
											String uri_u = uri.toString();
											String count = get(uri).size() + "";
										}
										//++++++++++++++++++++++++++++++++++++++++++++++
									} else {
										// check for equivalent
										if(springCookies.contains(webCookie)) {
											//++++++++++++++++++++++++++++++++++++++++++++++
											if(debug) {
												String persistMax = "persist_disabled";
												String persistPath = webCookie.getName() + "";
												String persistSecurity = webCookie.getMaxAge() + "";
												String persistDomain = webCookie.getValue() + "";
											}
											//++++++++++++++++++++++++++++++++++++++++++++++
										} else {
											//++++++++++++++++++++++++++++++++++++++++++++++
											if(debug) {
												String webmax = "webcookie_enabled";
												String webname = webCookie.getName();
											}
											//++++++++++++++++++++++++++++++++++++++++++++++
											// add using add function
											add(argumentUri, webCookie);
											//++++++++++++++++++++++++++++++++++++++++++++++
											if(debug) {
												String paramUri = argumentUri.toString();
												String uri_u = uri.toString();
												String count = get(uri).size() + "";
											}
											//++++++++++++++++++++++++++++++++++++++++++++++
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public boolean equals(Object arg0) {
		return super.equals(arg0);
	}


	/**
	 * enable debug mode
	 * @param value
	 */
	public void setDebug(boolean value) {
		debug = value;
	}

	/**
	 * Save cookies at comp delete
	 */
	@Override
	public void finalize() {
		writeCookies();
	}

	/**
	 * get current default store
	 * @return
	 */
	private CookieStore getDefaultCookieStore() {
		CookieStore result = this;

		try {

			if(CookieHandler.getDefault() == null) {
				CookieManager cookieManager = new CookieManager(this, CookiePolicy.ACCEPT_ALL);
				CookieHandler.setDefault(cookieManager);
			} else if(CookieHandler.getDefault() instanceof CookieManager) {
				CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
				cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
				result = cookieManager.getCookieStore();
			} else {
				// default handler without an accessible cookie store
				CookieHandler defaultHandler = CookieHandler.getDefault();
				result = null;
			}
		} catch (SecurityException se) {
			result = null;
		}
		return result;
	}
}
