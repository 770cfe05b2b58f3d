/*
 * Signs in with a generated identity and no user input. Once the view exists, it builds a random
 * email address and sends it to the check-email endpoint. Depending on the reply, it either stores
 * the returned profile directly or first registers that address and stores the profile from the
 * sign-up reply. Both success paths write the same twelve "app_pref" keys and then start
 * AtivityBoxSelectionDanielFoxhound as a fresh task with "_from" set to "login". Missing network
 * or server errors show a snackbar whose action comes back to SnakeBarClickAction, which restarts
 * the whole flow.
 */
package belrera.mainfragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import apppojo.DadaUserLoginModel;

import apputil.APIclientData;
import apputil.AppApis;
import apputil.Utils;

import com.bridaria.videoMaker.likevideo.AtivityBoxSelectionDanielFoxhound;
import com.bridaria.videoMaker.likevideo.R;

import custominterfaces.SnakeBarActionListnerTaf;

import java.security.SecureRandom;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAppLoginDataNoahAbyssinian extends Fragment implements SnakeBarActionListnerTaf {

    /**
     * Holds the request in flight; the sign-up branch reassigns it, so after that point it refers
     * to the sign-up call rather than the check call.
     */
    private Call<DadaUserLoginModel> checkEmailCall;
    /**
     * Set to this fragment in onCreate and passed to every snackbar, so each snackbar action is
     * routed to SnakeBarClickAction below.
     */
    SnakeBarActionListnerTaf snakeBarListener;
    SharedPreferences prefs;
    /**
     * Assigned in onViewCreated and used by the sign-up request both as an argument and as the
     * start of its header input.
     */
    private String appTag = "";
    /**
     * Generated once per view creation, so retries from the snackbar reuse the same address.
     */
    private String email = "";
    /**
     * Nothing in this class assigns it, so sign-up sends an empty referral code.
     */
    private String referralCode = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        snakeBarListener = FragmentAppLoginDataNoahAbyssinian.this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_data_login_abriel_eagle, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before tryCheckEmail, because both response callbacks write the profile into
        // these preferences.
        prefs = getActivity().getApplicationContext().getSharedPreferences("app_pref", Context.MODE_PRIVATE);
        SecureRandom random = new SecureRandom();
        // nextInt(999999) yields 0 to 999998, appended without zero padding, so this part has one
        // to six digits.
        int randomNumber = random.nextInt(999999);
        email = "likeappvideo." + randomLetters(4) + randomNumber + "l@gmail.com";
        appTag = "likeappvideo";
        tryCheckEmail();
    }

    private static String randomLetters(int i) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(4);
        String SAMPLE_ALPHABET = "qweryuoiopasdfgklkloervbty";
        for (int x = 0; x < 4; x++) {
            // Picks a uniform index into the 26-character string; letters that occur more than
            // once in it, such as "o", are chosen proportionally more often.
            sb.append(SAMPLE_ALPHABET.charAt(random.nextInt(SAMPLE_ALPHABET.length())));
        }
        return sb.toString();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Each attempt, including retries, checks connectivity first; without a network nothing is
     * sent and the no-internet snackbar is shown with code 0.
     */
    private void tryCheckEmail() {
        if (Utils.isNetworkAvailable(getActivity()))
            checkEmail();
        else
            Utils.ShowInfiniteSnakeBarForNoInternet(getActivity(), 0, snakeBarListener);
    }

    private void checkEmail() {
        Utils.hideKeyboard(getActivity());
        Utils.ShowProgressDialog(getActivity(), "Please wait ... !");
        // The header input is the email followed by the literal "email", the same word passed as
        // the last request argument.
        String header = Utils.findheader(email + "email");
        checkEmailCall = APIclientData.getClient().create(AppApis.class).CheckEmailAPI(header, email, "", "email");
        checkEmailCall.enqueue(new Callback<DadaUserLoginModel>() {
            @Override
            public void onResponse(Call<DadaUserLoginModel> call, Response<DadaUserLoginModel> response) {
                // Dismissed before the body is touched, so the dialog closes even if parsing below
                // throws.
                Utils.HideProgressDialog();
                // A null body or an empty profile list throws inside this block; the exception is
                // only printed, leaving the user on this screen with no message.
                try {
                    if (response.isSuccessful()) {
                        // Code 1 continues, code 0 shows the server's message, and any other code
                        // does nothing.
                        if (response.body().getMsgcode() == 1) {
                            // A type of "home", in any letter case, stores the returned profile
                            // directly; any other type falls through to sign-up with the same
                            // address.
                            if (response.body().getType().equalsIgnoreCase("home")) {
                                // Only the first profile in the list is used.
                                DadaUserLoginModel.UserProfile user = response.body().getUserProfile().get(0);
                                // Each key is committed with its own apply; the search screen
                                // later reads "extra_user_id" and "extra_access_token" from this
                                // same file.
                                prefs.edit().putString("extra_user_id", user.getUserID()).apply();
                                prefs.edit().putString("extra_access_token", user.getToken()).apply();
                                prefs.edit().putString("extra_user_name", user.getUserName()).apply();
                                prefs.edit().putInt("extra_is_email_verified", user.getIsEmailVerify()).apply();
                                prefs.edit().putInt("extra_is_mobile_verified", user.getIsMobileVerify()).apply();
                                prefs.edit().putString("extra_full_name", user.getName()).apply();
                                prefs.edit().putString("extra_user_image", user.getProfileImg()).apply();
                                prefs.edit().putString("extra_user_phone", user.getMobile()).apply();
                                prefs.edit().putString("extra_user_email", user.getEmail()).apply();
                                prefs.edit().putString("extra_user_birth", user.getBirthdate()).apply();
                                prefs.edit().putString("extra_user_short_info", user.getShort_info()).apply();
                                prefs.edit().putString("extra_user_location", user.getLocation()).apply();
                                Intent intent = new Intent(getActivity(), AtivityBoxSelectionDanielFoxhound.class);
                                intent.putExtra("_from", "login");
                                // Clearing the task removes this fragment's activity, so Back does
                                // not return to the login screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                Utils.hideKeyboard(getActivity());
                                Utils.ShowProgressDialog(getActivity(), "Please wait ... !");
                                // The sign-up header input is appTag followed by the email, the
                                // reverse order of the check request's input.
                                String header = Utils.findheader(appTag + email);
                                // Arguments in order: header, appTag, email, two empty strings,
                                // referralCode, and two more empty strings.
                                checkEmailCall = APIclientData.getClient().create(AppApis.class).PostUserEmailSignupInfo(header, appTag, email, "", "", referralCode, "", "");
                                checkEmailCall.enqueue(new Callback<DadaUserLoginModel>() {
                                    @Override
                                    public void onResponse(Call<DadaUserLoginModel> call, Response<DadaUserLoginModel> response) {
                                        Utils.HideProgressDialog();
                                        try {
                                            if (response.isSuccessful()) {
                                                if (response.body().getMsgcode() == 1) {
                                                    // Same twelve writes as the "home" branch; a key
                                                    // change has to be made in both places or the two
                                                    // paths will store different data.
                                                    DadaUserLoginModel.UserProfile user = response.body().getUserProfile().get(0);
                                                    prefs.edit().putString("extra_user_id", user.getUserID()).apply();
                                                    prefs.edit().putString("extra_access_token", user.getToken()).apply();
                                                    prefs.edit().putString("extra_user_name", user.getUserName()).apply();
                                                    prefs.edit().putInt("extra_is_email_verified", user.getIsEmailVerify()).apply();
                                                    prefs.edit().putInt("extra_is_mobile_verified", user.getIsMobileVerify()).apply();
                                                    prefs.edit().putString("extra_full_name", user.getName()).apply();
                                                    prefs.edit().putString("extra_user_image", user.getProfileImg()).apply();
                                                    prefs.edit().putString("extra_user_phone", user.getMobile()).apply();
                                                    prefs.edit().putString("extra_user_email", user.getEmail()).apply();
                                                    prefs.edit().putString("extra_user_birth", user.getBirthdate()).apply();
                                                    prefs.edit().putString("extra_user_short_info", user.getShort_info()).apply();
                                                    prefs.edit().putString("extra_user_location", user.getLocation()).apply();
                                                    Intent intent = new Intent(getActivity(), AtivityBoxSelectionDanielFoxhound.class);
                                                    intent.putExtra("_from", "login");
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                } else if (response.body().getMsgcode() == 0) {
                                                    Utils.showToastShort(response.body().getMessage(), getActivity());
                                                }
                                            } else {
                                                // Code 1 in the snackbar leads to a retry that
                                                // starts again from the check request, not from
                                                // sign-up.
                                                Utils.ShowLongSnakeBarForServerError(getActivity(), 1, snakeBarListener);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DadaUserLoginModel> call, Throwable t) {
                                        Utils.HideProgressDialog();
                                        // Cancelled calls end silently; any other failure prints
                                        // the error and offers a retry.
                                        if (!call.isCanceled()) {
                                            t.printStackTrace();
                                            Utils.ShowLongSnakeBarForServerError(getActivity(), 1, snakeBarListener);
                                        }
                                    }
                                });
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort(response.body().getMessage(), getActivity());
                        }
                    } else {
                        Utils.ShowLongSnakeBarForServerError(getActivity(), 1, snakeBarListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DadaUserLoginModel> call, Throwable t) {
                Utils.HideProgressDialog();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(getActivity(), 1, snakeBarListener);
                }
            }
        });
    }

    @Override
    public void SnakeBarClickAction(int code) {
        // Both codes restart through tryCheckEmail, so the network check and the check-email
        // request always run again; any other code is ignored.
        switch (code) {
            case 0:
                tryCheckEmail();
                break;
            case 1:
                tryCheckEmail();
                break;
        }
    }
}
