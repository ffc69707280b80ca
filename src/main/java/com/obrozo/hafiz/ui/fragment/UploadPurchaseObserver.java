/*
 * RxJava observer for the purchase upload. Responses are logged as JSON through the fragment's
 * Gson and errors are logged as text. Subscribe and complete events do nothing.
 */
package com.obrozo.hafiz.ui.fragment;

import com.obrozo.hafiz.modules.cloud.body.response.UploadDBDataResponse;
import com.obrozo.hafiz.modules.log.AppLogger;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class UploadPurchaseObserver implements Observer<UploadDBDataResponse> {
  final HomeFragment fragment;

  UploadPurchaseObserver(HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override
  public void onNext(@NonNull UploadDBDataResponse updateUserDBDataResponse) {
    handleResponse(updateUserDBDataResponse);
  }

  @Override
  public void onError(@NonNull Throwable e) {
    AppLogger.info("HomeFragment",
        "uploadPurchase onFailure: " + e.toString());
  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onSubscribe(@NonNull Disposable d) {

  }

  public void handleResponse(@NonNull UploadDBDataResponse upBody) {
    upBody.getState();

    AppLogger.info("HomeFragment",
        "uploadPurchase onResponse: " + fragment.gson.toJson(upBody));
  }
}
