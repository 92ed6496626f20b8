/*
 * Lists the user's group members in a ListView, with two banner ads. onCreateView sets up the
 * token, key and login helpers and finds the list before calling Group(), which reads the user id,
 * unique key and token from them. Group() shows the progress dialog and enqueues the Retrofit
 * call. On a 200 reply with a non-empty child list, it rebuilds grouplist and attaches a new
 * AdapterGroup to list_group. Without a connection, only a short toast appears and the list stays
 * empty.
 */
package com.kwai.infm.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.kwai.infm.Adapter.AdapterGroup;
import com.kwai.infm.Helper.AppUtils;
import com.kwai.infm.Helper.KeyPrefe;
import com.kwai.infm.Helper.LoginPrefe;
import com.kwai.infm.Helper.TokenPrefe;
import com.kwai.infm.R;
import com.kwai.infm.model.GroupRequest;
import com.kwai.infm.model.GroupResponce;
import com.kwai.infm.retrofit.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupFragment extends BasicFragment {
    private AdView vad, vad1;
    private LinearLayout adbm, adtp;
    /**
     * Cleared before each reply's children are added, since the view and its request can be
     * created again.
     */
    private ArrayList<GroupResponce> grouplist = new ArrayList<>();
    private ListView list_group;
    private TokenPrefe preftoken;
    private KeyPrefe prefkey;
    private ProgressDialog progressDialog;
    private LoginPrefe loginInfo;

    public GroupFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_group, container, false);

        preftoken=new TokenPrefe(getActivity());
        prefkey=new KeyPrefe(getActivity());

        // Must be found before Group() is called, because the callback sets its adapter.
        list_group = view.findViewById(R.id.list_group);
        loginInfo = new LoginPrefe(getActivity());
        vad = new AdView(getActivity());
        vad1 = new AdView(getActivity());

        adbm = view.findViewById(R.id.adbm);
        adtp = view.findViewById(R.id.adtp);

        AppUtils.displayBannerAds(getActivity(), adbm, AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(), adtp, AppUtils.bannerid);


        /*
          Group Api Call
         */
        if(AppUtils.isConnAvailable(getActivity())){
            Group();
        }else{
            Toast.makeText(getActivity(),"No internet connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }



    /*
    Group Api call
     */
    private void Group() {
        AppUtils.progressDialog(getActivity());
        ApiInterface apiService = getInterfaceService();
        final GroupRequest grouprequest = new GroupRequest();
        // The request carries only the stored user id and unique key; the token goes into the
        // first call argument instead.
        grouprequest.setmUsr(loginInfo.getKEY_UId());
        grouprequest.setAlter(prefkey.getKey_UNIQ());

        // The first argument is " Bearer ", with its leading space, followed by the stored token.
        Call<GroupResponce> call = apiService.Group(" Bearer " + preftoken.get_TOKEN(),grouprequest);
        call.enqueue(new Callback<GroupResponce>() {
            @Override
            public void onResponse(Call<GroupResponce> call, Response<GroupResponce> response) {
                // The progress dialog is closed on every reply. Other status codes than 200 say so.
                AppUtils.dismissProgressDialog();
                if (response.code() == 200) {
                    // A 200 reply with no body, or with an empty child list, leaves grouplist and
                    // the list view as they were.
                    if(response.body() != null){
                        if(response.body().getChilds().size()>0){
                            grouplist.clear();
                            // Adds one wrapper per child, each holding the whole child list. With
                            // 3 children, grouplist gets 3 entries that all share that list, and
                            // AdapterGroup's row i then shows child i.
                            for(int i = 0 ; i < response.body().getChilds().size() ; i++){
                                GroupResponce model = new GroupResponce();
                                model.setChilds(response.body().getChilds());
                                grouplist.add(model);

                                // A new adapter is built and set on every pass of the loop. With 3
                                // children it is set 3 times, and the last one, covering all 3
                                // entries, is kept. The activity check skips this once the
                                // fragment is no longer attached.
                                if(getActivity()!= null){
                                    AdapterGroup adapter= new AdapterGroup(getActivity(),R.layout.item_network,grouplist);
                                    list_group.setAdapter(adapter);
                                }
                            }
                        }
                    }

                } else if(getActivity() != null) {
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GroupResponce> call, Throwable t) {
                // No retry is made; a new request is only sent when the view is created again.
                call.cancel();
                AppUtils.dismissProgressDialog();
                if(getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check your network connection and internet permission",Toast.LENGTH_LONG).show();
                }

            }
        });
    }
}
