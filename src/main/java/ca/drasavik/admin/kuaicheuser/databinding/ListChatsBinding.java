/*
 * Declares the chat screen's views as public final fields and the static calls that produce a
 * binding for R.layout.list_chats. Among them are the chatList ListView, an EditText for the
 * message, six clickText buttons, send, location, voice, talk and keyboard buttons, and preload
 * and recording container views. Public factories without a component argument forward
 * DataBindingUtil.getDefaultComponent() to deprecated twins that inflate or bind through
 * ViewDataBinding, and the protected constructor assigns every field once.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public abstract class ListChatsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ListView chatList;

  @NonNull
  public final Button clickText1;

  @NonNull
  public final Button clickText2;

  @NonNull
  public final Button clickText3;

  @NonNull
  public final Button clickText4;

  @NonNull
  public final Button clickText5;

  @NonNull
  public final Button clickText6;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button keyboardButton;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final LinearLayout preloadView;

  @NonNull
  public final RelativeLayout recordingView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button sendLocation;

  @NonNull
  public final EditText sendMesssage;

  @NonNull
  public final Button talkButton;

  @NonNull
  public final Button voiceButton;

  /**
   * Views arrive in alphabetical field order; since many share the Button type, a swapped argument
   * compiles and silently binds the wrong view.
   */
  protected ListChatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ListView chatList, Button clickText1, Button clickText2,
      Button clickText3, Button clickText4, Button clickText5, Button clickText6,
      ImageView imageView2, Button keyboardButton, LinearLayout mainView, TextView orderNumber,
      LinearLayout preloadView, RelativeLayout recordingView, Button sendButton,
      Button sendLocation, EditText sendMesssage, Button talkButton, Button voiceButton) {
    // The base class receives the observed-field count before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.chatList = chatList;
    this.clickText1 = clickText1;
    this.clickText2 = clickText2;
    this.clickText3 = clickText3;
    this.clickText4 = clickText4;
    this.clickText5 = clickText5;
    this.clickText6 = clickText6;
    this.imageView2 = imageView2;
    this.keyboardButton = keyboardButton;
    this.mainView = mainView;
    this.orderNumber = orderNumber;
    this.preloadView = preloadView;
    this.recordingView = recordingView;
    this.sendButton = sendButton;
    this.sendLocation = sendLocation;
    this.sendMesssage = sendMesssage;
    this.talkButton = talkButton;
    this.voiceButton = voiceButton;
  }

  @NonNull
  public static ListChatsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListChatsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the new tree is added to root; otherwise a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ListChatsBinding>inflateInternal(inflater, R.layout.list_chats, root, attachToRoot, component);
  }

  @NonNull
  public static ListChatsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListChatsBinding inflate(LayoutInflater inflater, Object component) {
    // No parent: the tree is returned detached and without parent layout parameters.
    return ViewDataBinding.<ListChatsBinding>inflateInternal(inflater, R.layout.list_chats, null, false, component);
  }

  @NonNull
  public static ListChatsBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from R.layout.list_chats.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListChatsBinding bind(@NonNull View view, Object component) {
    // The cast relies on the binding being built for R.layout.list_chats.
    return (ListChatsBinding)bind(component, view, R.layout.list_chats);
  }
}
