/*
 * Activity that builds its own injector and product logger and runs the subclass's component
 * registration and module init. It then waits on the UI thread for configurations from
 * ConfigurationSettingsProvider. Three sentinel configurations each show a non-cancelable error
 * dialog whose OK button finishes the activity; any other value is stored and leads to
 * onDivaStart. It also pushes true into a static subject, registers itself in ListActivities, and
 * finishes when a forced close names a launcher.
 */
package com.renrovo.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.renrovo.alert.AlertManager;
import com.renrovo.commons.common.ILogMessageProvider;
import com.renrovo.commons.common.ILogProvider;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.common.ProductLogger;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.ioc.Injector;
import com.renrovo.commons.reactive.CompositeDisposable;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.models.ListActivities;
import com.renrovo.playback.bootstrap.Configuration;
import com.renrovo.playback.bootstrap.ConfigurationSettingsProvider;
import com.renrovo.util.DivaUtil;

public abstract class DivaBaseLauncher extends Activity {

	protected boolean debug;
	protected IProductLogger divaLogger;
	protected ILogProvider logCatProvider;
	/**
	 * Static, so every launcher instance pushes into and exposes the same subject through
	 * getStartedDiva.
	 */
	protected static ISubject<Boolean> startedDiva = new ReplaySubject<>(1);
	public IDisposable subscription;
	public Configuration configuration;
	/**
	 * Set by the forced-close observer; once true, later configurations are ignored and no dialog
	 * or onDivaStart follows.
	 */
	private boolean launcherClosed;
	/**
	 * When non-null and non-empty, replaces the default text in all three error dialogs.
	 */
	public String message;
	public static boolean exitFromContextDiva;
	public static String MESSAGE_TITLE = "Initialization error";
	public static String MESSAGE_DEFAULT = "SETTINGS LOADING ERROR";
	
	protected static int REQUEST_CODE_START_LAUNCHER = 123;

	/**
	 * Never reassigned here, so ILogger resolves to NullLogger.instance for everything built by
	 * this injector.
	 */
	private ILogger logger = NullLogger.instance;
	
	public static ISubject<Boolean> getStartedDiva(){
		return startedDiva;
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(new FrameLayout(this));
		
		// IOC initialization
		this.injector = new Injector();
		this.injector.setDisposeSingletons(true);
	
		// logger initialization
		this.debug = DivaUtil.getBuildConfigValue(this);
		this.divaLogger = new ProductLogger(debug, "standard");
		this.logCatProvider = new LogCatProductLogger();
		this.divaLogger.registerLogProvider("DivaLogcat", logCatProvider);
		this.injector.bind(IProductLogger.class).and(ILogMessageProvider.class).to(divaLogger).asSingleton();				

		// other basic components:
		this.injector.bind(Context.class).and(Activity.class).to(this).asSingleton();
		this.injector.bind(ILogger.class).to(logger).asSingleton();

		// Runs after the basic bindings; the injector must afterwards be able to supply
		// CompositeDisposable and ConfigurationSettingsProvider, which are requested next.
		onRegisterComponents(this.injector);
		
		CompositeDisposable disposables = injector.getInstance(CompositeDisposable.class);		

		// Only init is called here; this launcher never calls preInit or initUI.
		for (IModule module : injector.getAllInstances(IModule.class)) {
			module.init();
		}
		// No take(1) here, so every configuration emitted while the launcher is open is handled.
		disposables.add(Observables
				.from(injector.getInstance(ConfigurationSettingsProvider.class))
				.observeOn(UiThreadScheduler.instance)
				.subscribe(new Observer<Configuration>() {
					@Override
					public void onNext(Configuration c) {
						if (!launcherClosed) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									DivaBaseLauncher.this);
							builder.setTitle(MESSAGE_TITLE);
							// Non-cancelable, so the OK button, which finishes the activity, is
							// the only way to leave the dialog.
							builder.setCancelable(false);

							if(c.equals(Configuration.empty)){
								// Example: with message null the dialog reads "SETTINGS LOADING
								// ERROR" followed by a newline and "ERROR_DOWNLOAD_CONTENT".
								builder.setMessage(message != null
										&& !message.equals("") ? message 
										: MESSAGE_DEFAULT + "\nERROR_DOWNLOAD_CONTENT");
								

								builder.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
										finish();
									}
								});
								AlertDialog alert = builder.create();
								alert.show();

							}

							else if(c.equals(Configuration.signature_invalid)){
								builder.setMessage(message != null
										&& !message.equals("") ? message 
										: MESSAGE_DEFAULT + "\nERROR_CHECK_SIGNATURE");
								
								

								builder.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
										finish();
									}
								});
								AlertDialog alert = builder.create();
								alert.show();

							}

							else if(c.equals(Configuration.decryption_invalid)){
								builder.setMessage(message != null
										&& !message.equals("") ? message 
										: MESSAGE_DEFAULT + "\nERROR_DECRYPT_CONTENT");
								
								

								builder.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
										finish();
									}
								});
								AlertDialog alert = builder.create();
								alert.show();


							}else {
								// configuration is stored and AlertManager initialised before
								// onDivaStart, so the subclass hook can read both.
								configuration = c;

								//INITIALISATION ALERT MANAGER
								AlertManager.initialiseManager();

								onDivaStart();
							}			
						}

					}
				}));

		// Emitted during onCreate, before any configuration has arrived.
		startedDiva.onNext(true);

		ListActivities.getInstance().addActivity(this);
		subscription = Observables.from(ListActivities.getInstance().getSubjectClosedForcedCalled()).subscribe(new Observer<Activity>() {
			public void onNext(Activity value) {
				// The check is by type rather than identity, so a forced close naming any launcher
				// instance closes this one too.
				if (value instanceof DivaBaseLauncher) {
					launcherClosed = true;
					finish();
					ListActivities.getInstance().removeActivity(DivaBaseLauncher.this);
				}
			};
		});

	}

	protected abstract void onDivaStart();
	protected abstract void onRegisterComponents(IInjector injector);

	@Override
	protected void onDestroy() {
		// Tears down in reverse of onCreate: forced-close subscription, then injector, then the
		// ListActivities entry.
		if (subscription != null) {
			subscription.dispose();
		}
		if (injector != null) {
			injector.dispose();
		}
		ListActivities.getInstance().removeActivity(this);
		super.onDestroy();
	}

	

	private IInjector injector;

}
