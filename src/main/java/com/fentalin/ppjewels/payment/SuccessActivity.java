/*
 * Shows the outcome page of a payment in a WebView. onCreate reads the order id from the launching
 * intent and loads a URL built from it, with JavaScript on. The back key first walks the WebView's
 * history and, once none is left, opens MainActivity and then closes this screen.
 */
package com.fentalin.ppjewels.payment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.view.activity.MainActivity;

public class SuccessActivity extends AppCompatActivity {

    private WebView webView;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        requestQueue = Volley.newRequestQueue(this);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link loads inside this WebView rather than handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        Intent intent = new Intent();

        String orderId = getIntent().getStringExtra("order_id");
        String status = getIntent().getStringExtra("status");
        String amount = getIntent().getStringExtra("amount");
        String paymentMethod = getIntent().getStringExtra("payment_method");
        Log.d("TAG", "orderId: "+orderId);
        jsonOrderId(orderId);
    }

    private void jsonOrderId(String orderId) {
        // If the order_id extra is missing, orderId is null and concatenation puts the text null
        // into the query.
        String url = "https://payments.example/expresscheckout/handleDortarixResponse?order_id=" + orderId;
        webView.loadUrl(url);
        Log.e("url", "url " + url);


    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            super.onBackPressed();
        }
    }
}
