/*
 * View binding for the activity_photo_online layout. inflate looks up each required child by id
 * and, if all are found, wraps them with the root in one object. The fields are final and public,
 * so callers reach the views directly.
 */
package com.drarirel.casttotv.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarirel.casttotv.screenmirroring.R;

public final class ActivityPhotoOnlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCast;

  @NonNull
  public final AppCompatImageView ivCleanSearch;

  @NonNull
  public final AppCompatImageView ivNoFile;

  @NonNull
  public final RecyclerView rcvData;

  /**
   * This constructor is private, so instances come only from inflate, after every view has been
   * found.
   */
  private ActivityPhotoOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCast, @NonNull AppCompatImageView ivCleanSearch,
      @NonNull AppCompatImageView ivNoFile, @NonNull RecyclerView rcvData) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ivBack = ivBack;
    this.ivCast = ivCast;
    this.ivCleanSearch = ivCleanSearch;
    this.ivNoFile = ivNoFile;
    this.rcvData = rcvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root gets no parent layout params and is not
    // attached.
    View rootView = inflater.inflate(R.layout.activity_photo_online, null, false);
    // id always holds the view being looked up, so the error below can name the one that was
    // missing.
    int id = R.id.edt_search;
    // In this labeled block, any missing view breaks out to the error after it; the return is
    // reached only when all six views are found.
    missingId: {
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) break missingId;
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.iv_cast;
      AppCompatImageView ivCast = ViewBindings.findChildViewById(rootView, id);
      if (ivCast == null) break missingId;
      id = R.id.iv_clean_search;
      AppCompatImageView ivCleanSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanSearch == null) break missingId;
      id = R.id.iv_no_file;
      AppCompatImageView ivNoFile = ViewBindings.findChildViewById(rootView, id);
      if (ivNoFile == null) break missingId;
      id = R.id.rcv_data;
      RecyclerView rcvData = ViewBindings.findChildViewById(rootView, id);
      if (rcvData == null) break missingId;
      // The root is cast to ConstraintLayout; a layout whose top element is of another type would
      // throw ClassCastException here.
      return new ActivityPhotoOnlineBinding((ConstraintLayout) rootView, edtSearch, ivBack, ivCast,
          ivCleanSearch, ivNoFile, rcvData);
    }
    // getResourceName gives the id's full name, in the form package:id/rcv_data, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
