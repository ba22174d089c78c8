/*
 * Shows one agreement text that is fetched by id. onCreate reads the agreementId and title extras,
 * binds the title and body views, and hands the scroll view and a retry condition to the loading
 * view. It then asks DataManager for the detail, with a callback that holds this activity.
 * fillContent reads detailData directly, so detailData must be assigned before it runs. The
 * callback and the retry condition both receive the activity, which lets them reach its
 * package-private members.
 */
package com.yy.android.easyoral.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.CommonLoadingView;
import com.yy.android.easyoral.common.RetryCondition;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.datamgr.DataManager;
import com.yy.android.easyoral.datamgr.entity.AgreementDetailData;
import com.yy.android.easyoral.tools.TextFormatter;

public class AgreementDetailActivity extends DelegateActivity {
    protected String className = getClass().getSimpleName();

    private TextView titleText;
    private TextView bodyText;
    private ScrollView scrollView;
    AgreementDetailData detailData;
    /**
     * Defaults to 0, and the same value is the getIntExtra fallback, so an intent without the
     * extra loads id 0.
     */
    int agreementId = 0;

    protected CommonLoadingView loadingView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("AgreementDetailActivity", "onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.agreement_detail);
        agreementId = getIntent().getIntExtra("agreementId", agreementId);

        titleText = (TextView) findViewById(R.id.text_title);
        bodyText = (TextView) findViewById(R.id.text_body);
        String title = getIntent().getStringExtra("title");
        getTitleBar().setTitle(title);

        scrollView = (ScrollView) findViewById(R.id.scroll_content);
        loadingView = (CommonLoadingView) findViewById(R.id.loading_animation);
        // loadingListener is already set here, even though it is declared below, because field
        // initialisers run when the object is constructed, before onCreate.
        loadingView.setup(scrollView, 2, loadingListener );
        loadAgreement(agreementId);

    }

    /**
     * Both title and content pass through TextFormatter.format before they are shown; a null
     * detailData is not guarded against here.
     */
    final void fillContent() {
        titleText.setText(TextFormatter.format(detailData.title));
        bodyText.setText(TextFormatter.format(detailData.content));
    }

    private RetryCondition loadingListener = new LoadingRetryCondition(this);

    /**
     * Each call starts a new request with a new AgreementDetailCallback; the parameter shadows the
     * field, so the id passed in is the one requested.
     */
    void loadAgreement(int agreementId) {
        DataManager.getInstance().getAgreementDetail(this, agreementId, new AgreementDetailCallback(this));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.debug("AgreementDetailActivity", "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.debug("AgreementDetailActivity", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        Logger.debug("AgreementDetailActivity", "onDestroy");
        super.onDestroy();

    }

    /**
     * Closes the screen without setting a result.
     */
    public void onClickBack(View v) {
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
