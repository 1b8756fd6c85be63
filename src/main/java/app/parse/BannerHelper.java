/*
 * Runs an in-app payment flow inside a WebView that it adds to a given RelativeLayout, and reports
 * the outcome through a BillingListener. startPayment chains three steps through bolts Tasks: a
 * background TCP reachability check, account preconditions with an invoice request, and then, on
 * the UI thread, posting the invoice form into the WebView. If no invoice comes back, it restores
 * purchases and reports success instead. Bank-app links are handed off as intents. When the page
 * navigates to the market URL, the helper polls restorePurchases, with retryCount bounding the
 * polls and a main-looper Handler driving them.
 */
package app.parse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bolts.Task;
import bolts.TaskCompletionSource;

import app.billing.BillingManager;
import core.AppEnv;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

public class BannerHelper {
    /**
     * Bound to the main looper so delayed polls run on the UI thread, where the views and
     * retryCount are touched; reset removes every pending callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String orderId;
    private final WebView webView;
    private final ProgressBar progressBar;
    private final BillingManager.BillingListener callback;

    /**
     * Counts the polls scheduled since the last reset; scheduleRetry resets instead of polling
     * once this exceeds 4.
     */
    private int retryCount;

    @SuppressLint("SetJavaScriptEnabled")
    public BannerHelper(RelativeLayout parent, String orderId, BillingManager.BillingListener billingListener) {
        this.orderId = orderId;
        Context context = parent.getContext();
        callback = billingListener;

        webView = new WebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVisibility(View.GONE);
        parent.addView(webView);

        progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        progressBar.setLayoutParams(layoutParams);
        progressBar.setMax(3);
        progressBar.setProgress(100);
        progressBar.setVisibility(View.GONE);
        parent.addView(progressBar);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Hides the spinner after any page finishes loading, including the about:blank page
            // that reset loads.
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
            @Override public boolean shouldOverrideUrlLoading(WebView vw, WebResourceRequest request) {
                final String url = request.getUrl().toString();
                // These schemes open bank apps and are not loaded by the WebView itself; returning
                // true below tells the WebView to drop the navigation.
                if (url.startsWith("intent:") || url.startsWith("sberpay:") || url.startsWith("sbolpay:")) {
                    Activity activity = findActivity(vw.getContext());
                    Intent intent;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Adding BROWSABLE and clearing component and selector means only
                        // activities that accept browsable links can receive the parsed intent,
                        // whatever target the URL named.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        try {
                            activity.startActivity(intent);
                        } catch (Exception ignored) {
                            // Any failure to start the activity ends in a short toast rather than
                            // an error callback.
                            Toast.makeText(activity, "Не найдено приложение банка", Toast.LENGTH_SHORT).show();
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    return true;
                }

                progressBar.setVisibility(View.VISIBLE);

                // Reaching this URL blocks the load and starts status polling; with retryCount at
                // 0, the first poll runs after 100 ms.
                if (url.contains("https://payments.example/market")) {
                    scheduleRetry();

                    // block
                    return true;
                }

                progressBar.setVisibility(View.VISIBLE);

                // accept
                return false;
            }
        });

    }

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity is found; returns null
     * for a null context or a chain that ends in a non-wrapper.
     */
    private Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Tries a TCP connect to the address AppEnv.getConnectivityCheck names on a background thread
     * with a 1500 ms timeout. On failure the PaymentException message reaches the user unchanged
     * through handleError.
     */
    private Task<Boolean> checkInternet() {
        TaskCompletionSource<Boolean> completionSource = new TaskCompletionSource<>();
        new Thread() {
            @Override
            public void run() {
                try {
                    Socket socket = new Socket();
                    // The configured value is split at ':' into a host and a numeric port.
                    String[] address = AppEnv.getConnectivityCheck().split(":");
                    socket.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 1500);
                    // The socket is closed right away; only a successful connect is needed to
                    // complete the task with true.
                    socket.close();
                    completionSource.setResult(true);
                } catch (IOException e) {
                    completionSource.setError(new PaymentException("Отсутствует интернет соединение"));
                }
            }
        }.start();
        return completionSource.getTask();
    }

    /**
     * Pending polls are removed first so that none fires after the reset; retryCount returns to 0
     * so the next poll sequence starts with the 100 ms delay.
     */
    private void reset() {
        handler.removeCallbacksAndMessages(null);
        retryCount = 0;
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        webView.loadUrl("about:blank");
    }

    /**
     * Fails with a user-facing PaymentException when cloud sync is off or no Google account is
     * linked; otherwise returns the task from ParseUtils.getInvoice for this orderId.
     */
    private Task checkPaymentAccess(String receipt, Integer productType, Task checkNetwork) throws Exception {
        if (!AppEnv.isCloudSyncEnabled()) {
            return Task.forError(new PaymentException("Включите синхронизацию данных в настройках приложения"));
        }
        if (!ParseUtils.isGoogleLinked()) {
            return Task.forError(new PaymentException("Пользователь не зарегистрирован на сервере приложения"));
        }
        return ParseUtils.getInvoice(orderId, receipt, productType);
    }

    /**
     * Used as an onSuccess continuation; returns null as the task result after notifying the
     * listener.
     */
    private Object notifyFinished(Task task) throws Exception {
        callback.onSuccess();
        return null;
    }

    /**
     * Expects the previous result to be a Pair of form URL and POST body. A null invoice triggers
     * restorePurchases followed by a success callback on the UI thread; otherwise the views are
     * shown and the body is posted as UTF-8 bytes.
     */
    private Task loadPaymentForm(Task task) throws Exception {
        Pair<String, String> invoice = (Pair<String, String>) task.getResult();
        if (invoice == null) {
            ParseUtils.restorePurchases(orderId).onSuccess(this::notifyFinished, Task.UI_THREAD_EXECUTOR);
            return null;
        }
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        webView.postUrl(invoice.first, invoice.second.getBytes(StandardCharsets.UTF_8));

        return null;
    }

    /**
     * Runs last in the startPayment chain whether earlier steps succeeded or not, and acts only on
     * faults. A PaymentException message is passed on as-is, while any other error message gets a
     * fixed connection-failure prefix.
     */
    private Object handleError(Task task) throws Exception {
        if (task.isFaulted()) {
            if (task.getError() instanceof PaymentException) {
                callback.onError(task.getError().getMessage());
            } else {
                callback.onError("Не удалось подключиться к платёжной системе:\n" + task.getError().getMessage());
            }
        }
        return null;
    }

    /**
     * Handles one restorePurchases result. A fault reports a fixed status-check error, true resets
     * the form and reports success, and false schedules another poll.
     */
    private Object handleStatusCheck(Task task) throws Exception {
        if (task.isFaulted()) {
            callback.onError("Не удалось проверить статус платежа");
        } else {
            Boolean result = (Boolean) task.getResult();
            if (result) {
                reset();
                callback.onSuccess();
            } else {
                scheduleRetry();
            }
        }
        return null;
    }

    private void pollStatus() {
        ParseUtils.restorePurchases(orderId).continueWith(this::handleStatusCheck, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Example: on entry with count 0, it polls after 100 ms and the count becomes 1; counts 1
     * through 4 each poll after 2000 ms; at count 5 it resets. That gives at most five polls per
     * sequence.
     */
    private void scheduleRetry() {
        if (retryCount > 4) {
            reset();
        } else {
            handler.postDelayed(this::pollStatus, retryCount == 0 ? 100 : 2000);

            retryCount++;
        }
    }

    /**
     * Returns true only when the form was visible and has now been reset, so the caller knows
     * whether anything was closed.
     */
    public boolean closeWebView() {
        if (webView.getVisibility() == View.VISIBLE) {
            reset();
            return true;
        }
        return false;
    }

    /**
     * onSuccessTask skips the remaining success steps once any step fails, so the error goes
     * straight to handleError; only loadPaymentForm and handleError are pinned to the UI thread.
     */
    public void startPayment(String receipt, Integer productType) {
        checkInternet().onSuccessTask(result -> checkPaymentAccess(receipt, productType, result))
                .onSuccessTask(this::loadPaymentForm, Task.UI_THREAD_EXECUTOR)
                .continueWith(this::handleError, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Marks errors whose message is meant to reach the user unchanged.
     */
    private static class PaymentException extends Exception {
        public PaymentException(String detailMessage) {
            super(detailMessage);
        }
    }

}
