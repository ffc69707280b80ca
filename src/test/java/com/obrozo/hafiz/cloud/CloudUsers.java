package com.obrozo.hafiz.cloud;

import com.google.gson.Gson;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.request.CreateAccount;
import com.obrozo.hafiz.modules.cloud.body.request.Login;
import com.obrozo.hafiz.modules.cloud.body.response.User;
import com.obrozo.hafiz.modules.common.CryptoUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;

/**
 * Signs an adult up on the cloud replacement through the app's own API, with the password
 * encrypted as the app's register and login calls do, and saves the session as the app does.
 */
public final class CloudUsers {
    private CloudUsers() {
    }

    public static User signUp(String email, String password) throws Exception {
        CreateAccount account = new CreateAccount();
        account.setUser_name("Tester");
        account.setEmail_address(email);
        account.setPassword(CryptoUtils.encrypt("<ENCRYPTION_KEY>", password));
        account.setGender("female");
        // This birthday makes the account an adult's, as the class requires.
        account.setBirthday("1990-05-01");
        account.setApp_id(1);
        account.setEula("");
        User user = api().register(account).execute().body();
        // Saved under USER as the app saves its session, so the app's later calls go out as this
        // user.
        PreferenceStore.putString("USER", new Gson().toJson(user));
        return user;
    }

    /** A login elsewhere: the server gives the account a new token and refuses the saved one. */
    public static User logInElsewhere(String email, String password) throws Exception {
        Login login = new Login();
        login.setEmail_address(email);
        login.setPassword(CryptoUtils.encrypt("PASSWORD_AES_KEY", password));
        // Nothing is saved here, so the app keeps the token the server now refuses.
        return api().login(login).execute().body();
    }

    private static ApiService api() {
        // The app's own Retrofit client, so requests go to whatever server it points at.
        return RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
    }
}
