/*
 * Mutable registration request of seven private fields. Five have both a getter and a setter.
 * app_id and eula have setters only and cannot be read back through this class. KidRegisterInfo
 * holds one of these for a pending minor.
 */
package com.obrozo.hafiz.modules.cloud.body.request;

/**
 * Registration of an account; gender is "f" or "m".
 */
public class CreateAccount {
    private String user_name;
    private String email_address;
    private String password;
    private String gender;
    private String birthday;
    /**
     * An int, so it reads 0 until setApp_id is called, unlike the String fields, which stay null.
     */
    private int app_id;
    private String eula;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getEmail_address() {
        return email_address;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Accepts any string; the "f" or "m" rule is not enforced here.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setEula(String eula) {
        this.eula = eula;
    }
}
