/*
 * Base screen that, on creation, builds a combined device value from native-library strings,
 * registers it with the server and, if accepted, fetches an access token. genestring must fill
 * comkey before ChangeDate reads it. ChangeDate interleaves key() with comkey, posts the result
 * with the user id through Retrofit, and on a "Yes" flag saves it in KeyPrefe and starts TokenApi.
 * TokenApi posts the stored credentials as a form to AppUtils.appurl and keeps the returned
 * access_token in TokenPrefe and in the static AccessToken. getInterfaceService builds the
 * Retrofit client from the native base URL.
 */
package com.kwai.infm.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.kwai.infm.Helper.AppUtils;
import com.kwai.infm.Helper.KeyPrefe;
import com.kwai.infm.Helper.LoginPrefe;
import com.kwai.infm.Helper.TokenPrefe;
import com.kwai.infm.R;
import com.kwai.infm.model.DateRequest;
import com.kwai.infm.model.DateResponce;
import com.kwai.infm.retrofit.ApiInterface;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BasicActivity extends AppCompatActivity {

    /**
     * data holds key() and data1 holds comkey, the two inputs to the interleaving in ChangeDate.
     */
    char data[],data1[];
    static {
        // Runs when the class loads, so keycombine, key and MainString are bound before any
        // instance calls them.
        System.loadLibrary("native-lib");
    }
    private String comkey,resultfinal;
    /**
     * Only ever appended to, so a second ChangeDate on the same instance would extend the earlier
     * value.
     */
    private String result="";
    private LoginPrefe preflogin;
    private TokenPrefe preftoken;
    private KeyPrefe prefkey;
    /**
     * Latest token, also persisted in TokenPrefe; static so other classes can read it without this
     * instance.
     */
    public static String AccessToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        preflogin=new LoginPrefe(this);
        preftoken=new TokenPrefe(this);
        prefkey  =new KeyPrefe(this);

        // Must run before ChangeDate, which reads comkey.
        genestring();
        // Without a connection nothing is sent, so no key is stored and no token is fetched.
        if (AppUtils.isConnAvailable(BasicActivity.this)){
            ChangeDate();
        }


    }

    private void ChangeDate() {
        AppUtils.progressDialog(this);
        data=key().toCharArray();
        data1=comkey.toCharArray();

        // Takes the i-th char of data, then the i-th of data1 while it lasts; for data "abc" and
        // data1 "XY" the result is "aXbYc". Chars of data1 beyond the length of data are dropped.
        for (int i=0; i<data.length;i++){
            result=result+data[i];
            if (i<data1.length){
                result=result+data1[i];
            }
        }
        resultfinal=result;
        ApiInterface apiInterface=getInterfaceService();
        DateRequest dateRequest=new DateRequest();
        dateRequest.setmUsr(preflogin.getKEY_UId());
        dateRequest.setAlter(resultfinal);
        Call<DateResponce> responceCall=apiInterface.DateChange(dateRequest);
        responceCall.enqueue(new Callback<DateResponce>() {
            @Override
            public void onResponse(Call<DateResponce> call, Response<DateResponce> response) {
                AppUtils.dismissProgressDialog();
                // Only "Yes" acts; "No" or any other flag leaves the stored key and token
                // unchanged.
                if (response!=null && response.body()!=null){
                    if (response.body().getFlag().equalsIgnoreCase("Yes")){
                        // Stored before TokenApi starts; ReferalFragent later sends this value as
                        // Alter.
                        prefkey.setKey_UNIQ(resultfinal);
                        new TokenApi().execute();
                    }else if(response.body().getFlag().equalsIgnoreCase("No")){

                    }
                }
            }

            @Override
            public void onFailure(Call<DateResponce> call, Throwable t) {
                AppUtils.dismissProgressDialog();
                call.cancel();
                Toast.makeText(BasicActivity.this, "Server Error", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Produces a string as long as keycombine(), each char drawn with replacement from its chars
     * by SecureRandom. nextFloat is below 1, so for a 4-char source the index floor(f*4) always
     * falls in 0..3; an empty source yields an empty string.
     */
    private String genestring() {
        String Fkey=keycombine();

        StringBuilder stringBuilder = new StringBuilder();
        Random rnd = new SecureRandom();
        while (stringBuilder.length() < Fkey.length()) { // length of the random string.
            int index = (int) (rnd.nextFloat() * Fkey.length());
            stringBuilder.append(Fkey.charAt(index));
        }
        comkey = stringBuilder.toString();
        return comkey;
    }

    public native String keycombine();
    public native String key();
    public native String MainString();
    /**
     * Builds a new Retrofit client on every call, with MainString() as base URL and Gson for
     * bodies.
     */
    public ApiInterface getInterfaceService() {
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(MainString())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return adapter.create(ApiInterface.class);

    }
    /**
     * Runs the token request off the main thread, showing the progress dialog before and
     * dismissing it after.
     */
    public class TokenApi extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {

            AppUtils.progressDialog(BasicActivity.this);
        }

        protected String doInBackground(String... strings) {
            try {

                URL url = new URL(AppUtils.appurl + "mbApauthTokn");
                JSONObject jsonObject = new JSONObject();

                // Password-grant fields, sent form-encoded by getPostDataString.
                jsonObject.put("username", preflogin.getKey_MOb());
                jsonObject.put("password", preflogin.getKey_Pass());
                jsonObject.put("grant_type", "password");
                jsonObject.put("scope", preflogin.getKey_IMEI());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both read and connect time out after 15 seconds.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(AppUtils.getPostDataString(jsonObject));

                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();

                // A non-200 reply returns "false : " plus the code and any exception returns
                // "Exception: " plus its message; neither parses as a JSON object, so
                // onPostExecute shows "Server Error".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    // readLine drops line breaks, so the lines are joined with no separator.
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();
                    return sb.toString();

                } else {
                    return "false : " + responseCode;
                }
            } catch (Exception e) {
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {

            AppUtils.dismissProgressDialog();
            try {
                JSONObject ob = new JSONObject(result);
                // Valid JSON without access_token leaves the token unchanged and shows no message.
                if (ob.has("access_token")) {

                    String token = ob.getString("access_token");
                    preftoken.set_TOKEN(token);
                    BasicActivity.AccessToken = token;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(BasicActivity.this, "Server Error", Toast.LENGTH_LONG).show();
            }

        }

    }
}
