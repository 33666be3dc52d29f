/*
 * Shows how much storage the app uses and lets the user clear its cache or all of its data, and it
 * can also run app startup from this screen. onCreate binds the views and re-reads the figures
 * whenever the login view model's SAF LiveData emits. onResume redraws the storage bar, data,
 * cache and free-space labels. If the application is not yet initialized, onResume shows a spinner
 * and starts StartupViewModel. The two observer fields then hide the spinner, continue startup or
 * report failures. Clearing the cache acts at once, while clearing all data waits for a
 * confirmation dialog.
 */
package com.bt.tve.otg;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.AbiFailureReporter;
import com.bt.tve.otg.util.FileStorageUtils;
import com.bt.tve.otg.util.StorageUsageChart;
import com.bt.tve.otg.widgets.StorageBarView;

import app.analytics.AnalyticsEvent;

import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler2;

import app.repository.InitRepository;

import viewmodels.StartupViewModel;
import viewmodels.ViewModelFactories;

public class ManageStorageActivity extends BaseTVActivity  implements View.OnClickListener{
    public static final String TAG4 = ManageStorageActivity.class.getSimpleName();

    public StorageBarView storageBar;
    public TextView       appDataSizeText;
    public TextView       appCacheText;
    public View           loadingSpinner;
    public TextView       freeSizeText;

    //App Init View Model
    public StartupViewModel viewModel;

    /**
     * Built once in the constructor from method references, so each setupViewModel call hands the
     * view model these same observer instances.
     */
    public final Observer<InitRepository.StorageState> stateObserver;
    public final Observer<AppError>                      resultObserver;

    public ManageStorageActivity() {
        this.stateObserver = this::handleState;
        this.resultObserver = this::handleResult;
    }

    /**
     * Only two states need action here: a load failure ends the wait and offers the failure
     * dialog, and CONTINUE passes control on to app init. Every other state is ignored.
     */
    private void handleState(InitRepository.StorageState state){
        switch (state){
            case SO_LOAD_FAIL:{
                Log.e(TAG4, "Invalid State reload or restart the app.");
                hideSpinner();
                new AbiFailureReporter.AbiFailDialog().show(getSupportFragmentManager(), "");
                break;
        }
            case CONTINUE:{
                // Called with this activity and true once the view model reports that startup may
                // proceed.
                viewModel.readyForAppInit(this, true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Any init result ends the wait, so the spinner is hidden before a non-null error is shown. A
     * null result only hides the spinner.
     */
    private void handleResult(AppError error){
        hideSpinner();
        if(error != null) {
            ErrorHandler2.showSimple(error);
        }
    }

    /**
     * The emitted value is not read; any emission simply re-reads and redraws all storage figures.
     */
    private void onStorageChanged(Boolean changed)
    {
        refreshStorageInfo();
    }

    public void hideSpinner(){
        loadingSpinner.setVisibility(View.GONE);
    }

    public void initViews(){

        storageBar      = findViewById(R.id.storageview);
        appDataSizeText = findViewById(R.id.app_data_size_text);
        appCacheText    = findViewById(R.id.app_cache_text);
        loadingSpinner  = findViewById(R.id.loading_spinner);
        freeSizeText    = findViewById(R.id.free_size_text);
        // Both rows route to onClick, which tells them apart by view id.
        findViewById(R.id.clear_cache_row).setOnClickListener(this);
        findViewById(R.id.clear_all_row).setOnClickListener(this);
    }

    /**
     * Resets both size tags to zero and empty, so a label showing "0 MB" carries no stale figure
     * from an earlier refresh.
     */
    public void clearSizeTags(View view){
        view.setTag(R.id.key_storage_size, 0L);
        view.setTag(R.id.key_formatted_size, "");
    }

    /**
     * Stores the raw byte count and its formatted text on the view under two tag keys, next to the
     * label that shows them.
     */
    public void tagSizes(long sizeBytes, String formattedSize, View view)
    {
        view.setTag(R.id.key_storage_size, sizeBytes);
        view.setTag(R.id.key_formatted_size, formattedSize);
    }

    /**
     * The negative button has no listener and the dialog is cancelable, so only the positive
     * button leads to clearAllData.
     */
    public final void showClearAllDialog()
    {
        new AlertDialog.Builder(this)
                .setTitle(R.string.clear_all_title)
                .setMessage(R.string.clear_all_content)
                .setPositiveButton(R.string.clear_all_button,
                        (dialog, which) -> onClearAllConfirmed(dialog, which))
                .setNegativeButton(R.string.no_cancel, null)
                .setCancelable(true)
                .create()
                .show();
    }
    private void onClearAllConfirmed(DialogInterface dialog, int which)
    {
        clearAllData();
    }

    /**
     * The app size is measured and sent to analytics first because clearApplicationUserData wipes
     * the app's data, so nothing could be measured afterwards.
     */
    public void clearAllData()
    {
        final long initialSizeBytes    = FileStorageUtils.getAppSize();
        final String clearedSizeString = FileStorageUtils.formatFileSize(initialSizeBytes);
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.MANAGE_SPACE_CLEAR_ALL_DATA, "freed space:" + clearedSizeString);

        final ActivityManager actMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        actMgr.clearApplicationUserData();
    }

    public void showSpinner(){
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * The view model is created only when the field is still null. The observers are registered on
     * every call, and only after that is startup launched, so no early state is missed.
     */
    public final void setupViewModel()
    {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this,
                    ViewModelFactories.INSTANCE.createStartupFactory(this)).get(StartupViewModel.class);
        }

        viewModel.observeCanContinue(this, stateObserver);
        viewModel.observeInitError(this, resultObserver);

        viewModel.launchPlayer(this, null);
    }

    /**
     * Each figure is shown only above 1E06 bytes, with smaller values shown as "0 MB". The data
     * and cache labels also get size tags, but the free-space label never does.
     */
    public void refreshStorageInfo() {

        storageBar.setSegments(StorageUsageChart.getChartSegments());
        storageBar.invalidate();

        final long appDataSize = FileStorageUtils.getBtDataSize();
        // 1E06 is one million bytes. For example, 850,000 bytes gives "0 MB" and cleared tags,
        // while 2,500,000 bytes is formatted by FileStorageUtils and tagged with both values.
        if (appDataSize > 1E06) {
            final String appDataSizeString = FileStorageUtils.formatFileSize(appDataSize);
            appDataSizeText.setText(formatSizeLabel(appDataSizeString, R.string.storageview_data));
            tagSizes(appDataSize, appDataSizeString, appDataSizeText);
        } else {
            appDataSizeText.setText(formatSizeLabel("0 MB", R.string.storageview_data));
            clearSizeTags(appDataSizeText);
        }

        final long cacheSize = FileStorageUtils.getCacheSize();
        if (cacheSize > 1E06) {
            final String cacheSizeString = FileStorageUtils.formatFileSize(cacheSize);
            appCacheText.setText(formatSizeLabel(cacheSizeString, R.string.storageview_cache));
            tagSizes(cacheSize, cacheSizeString, appCacheText);
        } else {
            appCacheText.setText(formatSizeLabel("0 MB", R.string.storageview_cache));
            clearSizeTags(appCacheText);
        }

        final long freeSize = FileStorageUtils.getUsableSpace2();
        if (FileStorageUtils.getUsableSpace2() > 1E06) {
            final String freeSizeString = FileStorageUtils.formatFileSize(freeSize);
            freeSizeText.setText(formatSizeLabel(freeSizeString, R.string.storageview_free));
        } else {
            freeSizeText.setText(formatSizeLabel("0 MB", R.string.storageview_free));
        }
    }

    /**
     * Appends the resource string after one space, so "12 MB" and the data label give "12 MB "
     * followed by that label's text.
     */
    public String formatSizeLabel(String sizeString, int id)
    {
        return sizeString + " " + getString(id);
    }

    @Override
    public void onClick(View v) {

        // Clearing is skipped with a toast when the cache is at or under one million bytes. After
        // clearing, a remainder under one million counts as full success.
        if (R.id.clear_cache_row == v.getId()) {
            AnalyticsEvents.trackEvent(AnalyticsEvent.MANAGE_SPACE_CLEAR_CACHE_PROMPT);

            final long initialSize = FileStorageUtils.getCacheSize();
            if (initialSize > 1E06) {

                FileStorageUtils.clearCache();

                if (FileStorageUtils.getCacheSize() < 1E06) {
                    final String freedSize = FileStorageUtils.formatFileSize(initialSize);
                    AnalyticsEvents.trackExtraDetail(AnalyticsEvent.MANAGE_SPACE_CLEAR_CACHE, "freed space:" + freedSize);
                    ErrorHandler2.showToast(getString(R.string.cache_deleted));
                } else {
                    // Partial case: with 5,000,000 bytes before and 2,000,000 left, the
                    // 3,000,000-byte difference is formatted and tracked as partially freed.
                    final long state = initialSize - FileStorageUtils.getCacheSize();
                    final String freedSize = FileStorageUtils.formatFileSize(state);
                    AnalyticsEvents.trackExtraDetail(AnalyticsEvent.MANAGE_SPACE_CLEAR_CACHE, "partially freed space:" + freedSize);
                    ErrorHandler2.showToast(getString(R.string.cache_deleted_partial));
                }
                refreshStorageInfo();
            } else {
                ErrorHandler2.showToast(getString(R.string.nocache));
            }
        }

        // Clearing all data is only prompted here; the work happens after the dialog's positive
        // button.
        if (R.id.clear_all_row == v.getId()) {
            AnalyticsEvents.trackEvent(AnalyticsEvent.MANAGE_SPACE_CLEAR_ALL_DATA_PROMPT);
            showClearAllDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_storage);

        getLoginViewModel()
                .getSafLiveData()
                .observe(this,this::onStorageChanged);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.MANAGE_SPACE, "Shown");

        TVEApplication.getInstance().setCurrentActivity(this, "onResume");
        // The figures are refreshed on every resume, so sizes changed while the screen was away
        // are shown again.
        refreshStorageInfo();

        // Startup runs from here only when the application reports it is not initialized. The
        // spinner stays until handleResult or a load-failure state hides it.
        if (!TVEApplication.getInstance().isInitialized()) {
            showSpinner();
            setupViewModel();
        }
    }
}
