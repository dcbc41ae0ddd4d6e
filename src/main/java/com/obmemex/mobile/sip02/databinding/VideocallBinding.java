/*
 * Holds typed references to the views of the videocall layout so callers need no id lookups.
 * Instances come only from bind, which both inflate overloads end in. bind looks up each required
 * child by id in a fixed order, and the private constructor stores the results in final fields
 * that never change afterwards. A missing view aborts binding with a NullPointerException naming
 * its resource, and a root that is not a FrameLayout aborts it with a ClassCastException, so a
 * caller either gets every field non-null or gets no binding at all.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.RelativeButtonLayout;
import com.obmemex.mobile.sip02.R;

import org.linphone.mediastream.video.display.GL2JNIView;

public final class VideocallBinding implements ViewBinding {
  /**
   * The layout root as passed to bind; it is the same object stored in videoFrame, because bind
   * takes videoFrame from the root rather than from a child lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton icDecline;

  @NonNull
  public final ImageButton icMute;

  @NonNull
  public final ImageButton icRoute;

  @NonNull
  public final ImageButton icSpeaker;

  @NonNull
  public final ImageButton icVideo;

  @NonNull
  public final ImageButton rotatecambtn;

  @NonNull
  public final RelativeButtonLayout routeAudioButton;

  @NonNull
  public final SurfaceView videoCaptureSurface;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final GL2JNIView videoSurface;

  @NonNull
  public final RelativeButtonLayout videocallMenuBackToDialer;

  @NonNull
  public final RelativeButtonLayout videocallMenuMute;

  @NonNull
  public final RelativeButtonLayout videocallMenuSpeaker;

  @NonNull
  public final RelativeButtonLayout videocallMenuTerminateCall;

  @NonNull
  public final LinearLayout viewStat;

  @NonNull
  public final TextView viewStatText;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already non-null.
   */
  private VideocallBinding(@NonNull FrameLayout rootView, @NonNull ImageButton icDecline,
      @NonNull ImageButton icMute, @NonNull ImageButton icRoute, @NonNull ImageButton icSpeaker,
      @NonNull ImageButton icVideo, @NonNull ImageButton rotatecambtn,
      @NonNull RelativeButtonLayout routeAudioButton, @NonNull SurfaceView videoCaptureSurface,
      @NonNull FrameLayout videoFrame, @NonNull GL2JNIView videoSurface,
      @NonNull RelativeButtonLayout videocallMenuBackToDialer,
      @NonNull RelativeButtonLayout videocallMenuMute,
      @NonNull RelativeButtonLayout videocallMenuSpeaker,
      @NonNull RelativeButtonLayout videocallMenuTerminateCall, @NonNull LinearLayout viewStat,
      @NonNull TextView viewStatText) {
    this.rootView = rootView;
    this.icDecline = icDecline;
    this.icMute = icMute;
    this.icRoute = icRoute;
    this.icSpeaker = icSpeaker;
    this.icVideo = icVideo;
    this.rotatecambtn = rotatecambtn;
    this.routeAudioButton = routeAudioButton;
    this.videoCaptureSurface = videoCaptureSurface;
    this.videoFrame = videoFrame;
    this.videoSurface = videoSurface;
    this.videocallMenuBackToDialer = videocallMenuBackToDialer;
    this.videocallMenuMute = videocallMenuMute;
    this.videocallMenuSpeaker = videocallMenuSpeaker;
    this.videocallMenuTerminateCall = videocallMenuTerminateCall;
    this.viewStat = viewStat;
    this.viewStatText = viewStatText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and LayoutInflater ignores the root's
   * layout_ attributes, since there is no parent to build layout parameters from.
   */
  @NonNull
  public static VideocallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideocallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so a given parent only supplies layout
    // parameters. Attaching is done separately below so that root stays the inflated layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.videocall, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideocallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the
      // earliest one in the sequence: with ic_decline present and ic_mute absent, id is
      // R.id.ic_mute at the break.
      id = R.id.ic_decline;
      ImageButton icDecline = ViewBindings.findChildViewById(rootView, id);
      if (icDecline == null) {
        break missingId;
      }

      id = R.id.ic_mute;
      ImageButton icMute = ViewBindings.findChildViewById(rootView, id);
      if (icMute == null) {
        break missingId;
      }

      id = R.id.ic_route;
      ImageButton icRoute = ViewBindings.findChildViewById(rootView, id);
      if (icRoute == null) {
        break missingId;
      }

      id = R.id.ic_speaker;
      ImageButton icSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (icSpeaker == null) {
        break missingId;
      }

      id = R.id.ic_video;
      ImageButton icVideo = ViewBindings.findChildViewById(rootView, id);
      if (icVideo == null) {
        break missingId;
      }

      id = R.id.rotatecambtn;
      ImageButton rotatecambtn = ViewBindings.findChildViewById(rootView, id);
      if (rotatecambtn == null) {
        break missingId;
      }

      id = R.id.routeAudioButton;
      RelativeButtonLayout routeAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (routeAudioButton == null) {
        break missingId;
      }

      id = R.id.video_capture_surface;
      SurfaceView videoCaptureSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureSurface == null) {
        break missingId;
      }

      // Taken from the root itself rather than by id, so videoFrame and getRoot return the same
      // view. The cast throws ClassCastException here when the root is not a FrameLayout, which
      // only happens after the eight lookups above have all succeeded.
      FrameLayout videoFrame = (FrameLayout) rootView;

      id = R.id.video_surface;
      GL2JNIView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      id = R.id.videocall_menu_back_to_dialer;
      RelativeButtonLayout videocallMenuBackToDialer = ViewBindings.findChildViewById(rootView, id);
      if (videocallMenuBackToDialer == null) {
        break missingId;
      }

      id = R.id.videocall_menu_mute;
      RelativeButtonLayout videocallMenuMute = ViewBindings.findChildViewById(rootView, id);
      if (videocallMenuMute == null) {
        break missingId;
      }

      id = R.id.videocall_menu_speaker;
      RelativeButtonLayout videocallMenuSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (videocallMenuSpeaker == null) {
        break missingId;
      }

      id = R.id.videocall_menu_terminate_call;
      RelativeButtonLayout videocallMenuTerminateCall = ViewBindings.findChildViewById(rootView, id);
      if (videocallMenuTerminateCall == null) {
        break missingId;
      }

      id = R.id.viewStat;
      LinearLayout viewStat = ViewBindings.findChildViewById(rootView, id);
      if (viewStat == null) {
        break missingId;
      }

      id = R.id.viewStatText;
      TextView viewStatText = ViewBindings.findChildViewById(rootView, id);
      if (viewStatText == null) {
        break missingId;
      }

      // Reached only when all fifteen id lookups found a view, so the binding never holds a null
      // field.
      return new VideocallBinding((FrameLayout) rootView, icDecline, icMute, icRoute, icSpeaker,
          icVideo, rotatecambtn, routeAudioButton, videoCaptureSurface, videoFrame, videoSurface,
          videocallMenuBackToDialer, videocallMenuMute, videocallMenuSpeaker,
          videocallMenuTerminateCall, viewStat, viewStatText);
    }
    // getResourceName turns the saved integer id into the package:type/entry form, so the message
    // names the missing view readably; it throws Resources.NotFoundException instead if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
