/*
 * RxJava observer for the license update call. Each response is logged as JSON through the
 * fragment's Gson, and only a state of 200 calls LicenseManager.fetchLicense. Errors are just
 * logged, and subscribe and complete events do nothing.
 */
package com.obrozo.hafiz.ui.fragment;

import com.obrozo.hafiz.modules.common.LicenseManager;
import com.obrozo.hafiz.modules.cloud.body.response.UploadDBDataResponse;
import com.obrozo.hafiz.modules.log.AppLogger;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class UpdateLicenseObserver implements Observer<UploadDBDataResponse> {
  final HomeFragment fragment;

  UpdateLicenseObserver(HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override
  public void onNext(@NonNull UploadDBDataResponse updateUserDBDataResponse) {
    handleResponse(updateUserDBDataResponse);
  }

  @Override
  public void onError(@NonNull Throwable e) {
    AppLogger.info("HomeFragment",
        "updateLicense onFailure: " + e.toString());
  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onSubscribe(@NonNull Disposable d) {

  }

  public void handleResponse(@NonNull UploadDBDataResponse upBody) {
    int state = upBody.getState();

    AppLogger.info("HomeFragment",
        "updateLicense onResponse: " + fragment.gson.toJson(upBody));

    // Any other state is logged but fetches nothing.
    if (state == 200) {
      LicenseManager.fetchLicense();
    }
  }
}
