package netgear.support.com.support_sdk.utils;

import android.os.Build;

import java.util.concurrent.TimeUnit;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

//this class keeps a single static builder named "client" and builds OkHttp clients from it for use in all app.
// this class is using the from okhttp3 library to build such object.
class Sp_NetGearOKHTTPClient {

    /**
     * The builder is created on the first call and then kept for the life of the process. Every
     * later call builds a new client from that same builder, so the timeouts, redirect and retry
     * settings set here apply to every client this class returns.
     */
    private static OkHttpClient.Builder client;

    static OkHttpClient  getInstance()
    {
        //check if the object is already exist.
        if (client==null)
        {    //if logging is enable in settings we need to set a httpLogging on the client object.
            // The log setting is read only while the builder is still null. Changing it later does
            // not affect clients built afterwards.
            if(Sp_SupportSDKInit.getInstance().getLogsEnable()) {
                //get a httpLoggingInterceptor client.
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // set the overall log level to BODY
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                // set the interceptor to the overall builder.
                client = new OkHttpClient.Builder()
                        .addInterceptor(logging)
                        .followRedirects(true)
                        .followSslRedirects(true)
                        .retryOnConnectionFailure(true)
                        .cache(null)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .connectTimeout(15, TimeUnit.SECONDS);

            }
            //no logging is needed.
            else
            {
             client=new OkHttpClient.Builder()
                     .followRedirects(true)
                     .followSslRedirects(true)
                     .retryOnConnectionFailure(true)
                     .cache(null)
                     .writeTimeout(30, TimeUnit.SECONDS)
                     .readTimeout(30, TimeUnit.SECONDS)
                     .connectTimeout(15, TimeUnit.SECONDS);
            }

        }

        // on API levels 17-21 TLS 1.2 is enabled explicitly on the builder
        if(android.os.Build.VERSION.SDK_INT >= 17 && android.os.Build.VERSION.SDK_INT < 22)
        {
            // This branch runs on every call, not only when the builder is first created, and
            // depends only on the running API level.
            return Sp_Utility.enableTls12OnPreLollipop(client).build();
        }
        else
        {
            //on other API levels the builder is used as is
            return client.build();
        }
    }

}
