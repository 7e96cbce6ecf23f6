/*
 * Downloads one file on a background thread into a timestamped .apk under the app's file
 * directory, and reports start, percentage progress, failure text or the saved path to one
 * listener. onPreExecute takes a partial wake lock and calls onStart. doInBackground returns null
 * on success or a message on failure. onPostExecute releases the lock, routes the result to
 * onComplete or onFail, then drops the listener and path. For https URLs the process-wide default
 * socket factory is replaced first.
 */
package com.mirotro.cmlib.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.text.TextUtils;

import com.mirotro.cmlib.util.FileUtils;
import com.mirotro.cmlib.util.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DownloadApkTask extends AsyncTask<String, Integer, String> {
    /**
     * Used for the storage path lookup and the power service, and held for the task's lifetime.
     */
    private Context context;

    private PowerManager.WakeLock mWakeLock;
    private DownloadTaskListener listener;
    /**
     * Set in doInBackground and read in onPostExecute; stays null if the storage path lookup
     * fails, which also suppresses onComplete.
     */
    private String filePath = null;

    public void setListener(DownloadTaskListener downloadTaskListener) {
        this.listener = downloadTaskListener;
    }

    public DownloadApkTask(Context context) {
        this.context = context;
    }

    /**
     * Only url[0] is used. A null return means success; any non-null string is an error message
     * that onPostExecute passes to onFail.
     */
    @Override
    public String doInBackground(String... url) {
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;

        try {
            // A millisecond timestamp gives each download its own file name, e.g.
            // <dir>/1234567890123.apk.
            String timeName = String.valueOf(System.currentTimeMillis());
            filePath = FileUtils.getFilePath(context);
            if (filePath == null) {
                return "存储文件路径获取异常";
            }
            filePath += ("/" + timeName + ".apk");


            // A malformed address throws here, and the catch below turns that into the generic
            // closed message.
            URL dlUrl = new URL(url[0]);

            // Only https addresses trigger the trust setup, which changes HttpsURLConnection's
            // default factory for every later connection in the process, not just this one.
            if (!TextUtils.isEmpty(url[0]) && url[0].startsWith("https")){
                useSystemTrustStore();
            }
            connection = (HttpURLConnection) dlUrl.openConnection();

            connection.setConnectTimeout(20 * 1000);
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Any status other than 200, such as 404 or 206, ends the task before the output
                // file is created.
                return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            output = new FileOutputStream(filePath);

            // 4 KiB buffer; read may return fewer bytes, so only count bytes are written each
            // pass.
            byte data[] = new byte[1024 * 4];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // stop when the task is cancelled
                if (isCancelled()) {
                    // Returning here makes AsyncTask call onCancelled instead of onPostExecute.
                    return "下载已经关闭";
                }
                total += count;
                // publishing the progress....
                if (fileLength > 0) { // only if total length is known
                    // Percentage of bytes so far, e.g. 3,000,000 of 12,000,000 gives 25. total is
                    // a long, so total*100 does not overflow on large files. A length of -1 skips
                    // progress entirely.
                    publishProgress((int) (total * 100 / fileLength));
                }
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception, including a failed connect or an I/O error, yields the same message
            // as cancellation.
            return "下载已经关闭";
        } finally {
            // Streams close before the connection disconnects, and a close failure is swallowed so
            // disconnect still runs.
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Acquired with no timeout, so the lock stays held until onPostExecute or onCancelled
        // releases it.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();
        // Runs on the UI thread before doInBackground starts.
        if (listener != null) {
            listener.onStart();
        }

    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (listener != null) {
            // Only progress[0] is forwarded, matching the single value published per chunk.
            listener.onProgress(progress[0]);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        // A message means failure; success reaches onComplete only when filePath was set.
        if (result != null) {
            if (listener != null) {
                listener.onFail(result);
            }
        } else {
            if (listener != null) {
                if (filePath != null) {
                    listener.onComplete(filePath);
                }
            }
        }
        // Clearing both makes the task report at most once.
        listener = null;
        filePath = null;
    }

    // A cancelled task skips onPostExecute, so the wake lock is released here.
    @Override
    protected void onCancelled(String result) {
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }


    public interface DownloadTaskListener {
        public void onStart();

        public void onProgress(Integer progress);

        public void onComplete(String filePath);

        public void onFail(String errInfo);
    }

    /**
     * Builds a trust manager that forwards every check to the platform's default X509 manager and
     * installs a TLS SSLContext using it as the HttpsURLConnection default. If the default manager
     * can't be obtained, nothing is installed and the existing factory stays.
     */
    private static void useSystemTrustStore() {
        final String TAG = "trustAllHosts";
        // Certificate chains are checked against the system trust store
        final X509TrustManager defaultTrustManager;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // A factory initialised with a null KeyStore loads the system store; the cast assumes
            // its first manager is an X509TrustManager.
            defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The wrapper only logs before delegating, so its trust decisions equal the default
        // manager's.
        TrustManager[] trustManagers = new TrustManager[] { new X509TrustManager() {
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return defaultTrustManager.getAcceptedIssuers();
            }

            public void checkClientTrusted(X509Certificate[] chain,
                                           String authType) throws CertificateException {
                LogUtil.i(TAG, "checkClientTrusted");
                defaultTrustManager.checkClientTrusted(chain, authType);
            }

            public void checkServerTrusted(
                    X509Certificate[] chain, String authType)
                    throws CertificateException {
                LogUtil.i(TAG, "checkServerTrusted");
                defaultTrustManager.checkServerTrusted(chain, authType);
            }
        } };

        // Install the trust manager
        try {
            SSLContext sc = SSLContext.getInstance("TLS");

            // Null key managers mean no client certificate is offered.
            sc.init(null, trustManagers, new SecureRandom());

            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
