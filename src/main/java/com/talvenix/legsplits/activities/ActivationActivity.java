package com.talvenix.legsplits.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;

import activation.ActivationManager;
import app.billing.BillingManager;
import app.parse.BannerHelper;

/**
 * The activation screen: buying opens the payment form, and a confirmed purchase activates the
 * app.
 */
public class ActivationActivity extends AppCompatActivity implements BillingManager.BillingListener {
    private BannerHelper bannerHelper;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(R.string.activation_title);
        message = findViewById(R.id.message);
        bannerHelper = new BannerHelper(findViewById(R.id.payment), getPackageName(), this);
        findViewById(R.id.buy).setOnClickListener(v -> bannerHelper.startPayment(null, null));
    }

    @Override
    public void onBackPressed() {
        if (!bannerHelper.closeWebView())
            super.onBackPressed();
    }

    @Override
    public void onSuccess() {
        if (ActivationManager.isActivated(this)) {
            Program.sendBroadcast(new Intent("app.activated"));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError(String text) {
        message.setText(text);
    }
}
