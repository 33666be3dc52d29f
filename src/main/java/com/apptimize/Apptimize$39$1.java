/*
 * Builds the runtime object graph for one app key and installs its parts through static
 * Apptimize.a overloads. It resolves the endpoint and opens flash and temporary storage. If a
 * different app key was stored earlier, it resets through as.a. It checks the process mode,
 * constructs the stores and the dt core, and wires listeners, an optional preview client and
 * receivers. Finally it installs as, gr, dk_2, d_2 and r_2 objects. An as.a_2 thrown along the way
 * stops setup at that step and is logged; objects installed before it stay in place.
 */
package com.apptimize;

import android.util.Log;

import java.util.concurrent.ThreadPoolExecutor;

class Apptimize$39$1 extends fi_2 {
    public final Apptimize$39 this$0;

    public Apptimize$39$1(Apptimize$39 outer) {
        this.this$0 = outer;
    }

    @Override
    public void run() {
        try {
            bo_2.h(Apptimize.g(), "Initializing Apptimize with appKey " + this.this$0.val$a + " .");
            fz setupTrace = ga_2.a();
            String contextName = c_2.a(this.this$0.val$b);
            String defaultEndpoint = j_2.a();
            // Endpoint precedence: a value from as.e on the properties wins, then av.v if
            // non-null, then j_2.a(). For example, with av.v null and no property set, j_2.a() is
            // used.
            String endpoint = av.v != null ? av.v : defaultEndpoint;
            String configuredEndpoint = as.e(this.this$0.val$c);
            if (configuredEndpoint != null) {
                endpoint = configuredEndpoint;
            }
            ThreadPoolExecutor executor = fg_2.d;
            bd_2.a_2 storage = f_2.a(this.this$0.val$b, bd_2.b_2.OnFlash, executor);
            bd_2.a_2 tempStorage = f_2.a(this.this$0.val$b, bd_2.b_2.Temporary, executor);
            dm_2 attributeStore = new dm_2(storage, Apptimize.c());
            Object storedAppKey = dt.a(attributeStore, dl_2.b_2.LocalAttribute).get("app_key");
            // Compares against the app key saved by an earlier setup. A String that differs
            // triggers as.a on both storages and a fresh dm_2, so attributes are reread after that
            // call. A missing or non-String value skips the reset.
            if (storedAppKey != null && (storedAppKey instanceof String) && !((String) storedAppKey).equals(this.this$0.val$a)) {
                as.a(storage, tempStorage, this.this$0.val$b, Apptimize.c());
                attributeStore = new dm_2(storage, Apptimize.c());
            }
            // With multiprocess mode on, a single detected process only produces a warning. With
            // it off, detected multi-process activities are logged and reported as
            // ActivitiesInMultipleProcesses.
            if (this.this$0.val$d.isMultiprocessModeEnabled()) {
                bo_2.h(Apptimize.g(), "Enabling multiprocess support");
                if (!c_2.g(this.this$0.val$b)) {
                    bo_2.j(Apptimize.g(), "You enabled multiprocess support, but Apptimize only detected one process in this app. This will cause unnecessary performance penalties.");
                }
            } else if (c_2.f(this.this$0.val$b)) {
                bo_2.g(Apptimize.g(), "Apptimize has detected that your app has activities that run in multiple processes. Apptimize will not run in activities that run outside the main process. Contact Apptimize support for help.");
                Apptimize.c().a().a(bq.b_2.ActivitiesInMultipleProcesses);
            }
            ef_2 storedState = new ef_2(storage, Apptimize.c());
            dr deviceStore = new dr(this.this$0.val$b, storage, attributeStore, this.this$0.val$e, Apptimize.c(), ds.a(storage, Apptimize.c(), fg_2.b), new ev(fg_2.c));
            // deviceStore gets the context name before b(); its c() call waits until near the end
            // of setup.
            deviceStore.a(contextName);
            deviceStore.b();
            do__2 optionStore = new do__2(storage, Apptimize.c());
            dv permanentStore = new dv(storage, Apptimize.c(), "permanent");
            // This temporary-storage dv is built only to call g() and is not kept.
            new dv(tempStorage, Apptimize.c(), "temp").g();
            ea_2 auxStore = new ea_2(storage, Apptimize.c());
            et permanentTracker = new et(storage, Apptimize.c(), "permanent");
            gp sharedState = new gp();
            ii_2 contextHandler = new ii_2(this.this$0.val$b, executor, Apptimize.h(), Apptimize.c());
            eh_2 metadataHandler = new eh_2(storage, Apptimize.c(), this.this$0.val$f, sharedState, executor);
            // Apptimize.v() picks the handler: false gives a new ei_2, and true reuses
            // contextHandler.
            bg_2 processHandler = !Apptimize.v() ? new ei_2() : contextHandler;
            ay appConfig = new ay(this.this$0.val$a, this.this$0.val$g, this.this$0.val$f, this.this$0.val$e, this.this$0.val$c, Apptimize.c());
            // Both callbacks are registered before dt is built. dt receives Apptimize.t(), the
            // same collection, so the listener is already in it.
            Apptimize.t().add(new Apptimize$39$1$1(this));
            Apptimize.c().a(new Apptimize$39$1$2(this));
            dt core = new dt(permanentStore, permanentTracker, deviceStore, storedState, attributeStore, auxStore, metadataHandler, optionStore, Apptimize.A(), Apptimize.B(), Apptimize.C(), Apptimize.t(), Apptimize.u(), s_2.a(this.this$0.val$b, Apptimize.c()), this.this$0.val$a, this.this$0.val$g, contextName, Apptimize.n().a(), Apptimize.n().b(), Apptimize.o().a(), Apptimize.o().b(), processHandler, appConfig, Apptimize.c(), this.this$0.val$e, this.this$0.val$d.isExplicitEnablingRequired(), this.this$0.val$d.isThirdPartyEventExportingEnabled(), this.this$0.val$d.doesForceVariantsShowWinnersAndInstantUpdates(), this.this$0.val$d.isRefreshingMetadataOnSetup());
            Apptimize.a((Apptimize.a_2) null);
            Apptimize.c().a().a(core);
            boolean featureEnabled = this.this$0.val$h.b();
            boolean developerBuild = this.this$0.val$h.c();
            // Runs only when Apptimize.c().f() is non-null. It receives core.r(), j() and k() from
            // the new core.
            if (Apptimize.c().f() != null) {
                Apptimize.c().f().a(this.this$0.val$f, core.r(), core.j(), core.k(), this.this$0.val$c, Apptimize.k(), Apptimize.D(), this.this$0.val$e, Apptimize.c(), featureEnabled, this.this$0.val$d.isRefreshingMetadataOnSetup());
            }
            ge_2 previewClient = null;
            // Only developer builds get a ge_2 preview client, and its device name from c_2.a is
            // also set on Apptimize.w(). Its last argument is true only when multiple processes
            // are detected and multiprocess mode is off.
            if (developerBuild) {
                String deviceName = c_2.a(this.this$0.val$d, this.this$0.val$g);
                Apptimize.w().setDeviceName(deviceName);
                previewClient = new ge_2(this.this$0.val$a, this.this$0.val$g, deviceName, endpoint, new Apptimize$39$1$3(this), core, Apptimize.c(), Apptimize.h().f(), featureEnabled, c_2.f(this.this$0.val$b) && !this.this$0.val$d.isMultiprocessModeEnabled());
            } else {
                bo_2.h(Apptimize.g(), "This is not a developer build; test preview/dry-run disabled.");
            }
            Apptimize.a(new as(core, previewClient, Apptimize.c(), this.this$0.val$b, this.this$0.val$a, storage, tempStorage, this.this$0.val$d, this.this$0.val$c, featureEnabled, developerBuild));
            if (!(this.this$0.val$h == null || previewClient == null)) {
                this.this$0.val$h.a(previewClient);
            }
            // A non-null Apptimize.i() is passed to the preview client and val$h (each only if
            // non-null), then to core and val$i.
            if (Apptimize.i() != null) {
                if (previewClient != null) {
                    previewClient.a(Apptimize.i());
                }
                if (this.this$0.val$h != null) {
                    this.this$0.val$h.a(Apptimize.i());
                }
                core.a(Apptimize.i());
                this.this$0.val$i.a(Apptimize.i());
            }
            Apptimize.a(new gr(this.this$0.val$b.getClassLoader(), Apptimize.x(), previewClient, Apptimize.c(), core, sharedState, contextHandler, this.this$0.val$d.isExplicitEnablingRequired()));
            if (featureEnabled) {
                br.a(Apptimize.c(), this.this$0.val$b, core, Apptimize.E());
            }
            // previewClient.e() runs only for developer builds, after gr has been installed with
            // that client.
            if (previewClient != null) {
                previewClient.e();
            }
            setupTrace.a();
            // Apptimize.a() runs only when Apptimize.k().b() returns true.
            if (Apptimize.k().b()) {
                Apptimize.a();
            }
            Apptimize.a(dk_2.a(this.this$0.val$b, Apptimize.f(), Apptimize.c()));
            if (this.this$0.val$d.isThirdPartyEventImportingEnabled()) {
                Apptimize.F().a(Apptimize.k(), Apptimize.c());
            }
            deviceStore.c();
            // Writes the current app key as a LocalAttribute, under the same key the app_key check
            // reads, but only when Apptimize.c().d().c() is true.
            if (Apptimize.c().d().c()) {
                core.a(dl_2.b_2.LocalAttribute, "app_key", this.this$0.val$a);
            }
            // A d_2 is created only when Apptimize.G() returns null.
            if (Apptimize.G() == null) {
                Apptimize.a(new d_2(Apptimize.c(), Apptimize.D()));
            }
            Apptimize.a(new r_2(storage, Apptimize.c()));
        } catch (as.a_2 e) {
            Log.e(Apptimize.g(), "Error in apptimize.properties", e);
        }
    }
}
