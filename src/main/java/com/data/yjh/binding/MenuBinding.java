/*
 * Typed access to the views of R.layout.fragment_mine, plus a CustomClickListener held in
 * handleClick. The static inflate and bind overloads pass that layout id to ViewDataBinding and
 * cast the result. The shorter overloads supply DataBindingUtil's default component. The protected
 * constructor takes the looked-up views in a fixed order and stores most of them in final public
 * fields. getHandleClick reads the protected field; setHandleClick is abstract, so the subclass
 * both records the listener and schedules the rebind that attaches it to views.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;
import com.zaltatia.libs.callback.CustomClickListener;
import com.zaltatia.libs.baselib.widget.view.RadiusCheckBox;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;

/**
 * Holds the views of R.layout.fragment_mine and one variable, handleClick. The subclass decides how
 * handleClick reaches the views.
 */
public abstract class MenuBinding extends ViewDataBinding {
  /**
   * The root-level card container. MenuBindingImpl attaches no click listener to it.
   */
  @NonNull
  public final CardView bottomLayout;

  /**
   * Of the nine ImageView buttons, only buttonHome, buttonMe, buttonMenu and buttonVip receive the
   * click listener in MenuBindingImpl. The other five must be wired by the caller if they are
   * meant to respond.
   */
  @NonNull
  public final ImageView buttonHome;

  @NonNull
  public final ImageView buttonMe;

  @NonNull
  public final ImageView buttonMenu;

  @NonNull
  public final ImageView buttonService;

  @NonNull
  public final ImageView buttonShopping;

  @NonNull
  public final ImageView buttonUnread;

  @NonNull
  public final ImageView buttonUser;

  @NonNull
  public final ImageView buttonVip;

  @NonNull
  public final ImageView buttonWishList;

  /**
   * All eight LinearLayout fields, from consultationLayout to setupLayout, get the shared click
   * listener in MenuBindingImpl, so a tap on any of these rows reaches handleClick.
   */
  @NonNull
  public final LinearLayout consultationLayout;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final LinearLayout footprintLayout;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final LinearLayout mineLayout;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final LinearLayout notepadLayout;

  @NonNull
  public final LinearLayout setupLayout;

  /**
   * shopBox and supplyBox are RadiusCheckBox widgets from the imported widget library.
   * MenuBindingImpl sets no listener on them.
   */
  @NonNull
  public final RadiusCheckBox shopBox;

  @NonNull
  public final RadiusCheckBox supplyBox;

  @NonNull
  public final RadiusTextView supports1;

  /**
   * The suspension containers, tabs and text receive no listener from MenuBindingImpl. Any
   * behaviour they have comes from code that uses these fields directly.
   */
  @NonNull
  public final FrameLayout suspensionContainer;

  @NonNull
  public final FrameLayout suspensionLayout;

  @NonNull
  public final RadiusTextView suspensionTabFive;

  @NonNull
  public final RadiusTextView suspensionTabFour;

  @NonNull
  public final RadiusTextView suspensionTabThree;

  @NonNull
  public final TextView suspensionText;

  /**
   * textCard1 is one of the few text fields with no click listener. By contrast, textCertificate1,
   * textCollect1, textCompany1 and textDesc1 all forward clicks.
   */
  @NonNull
  public final TextView textCard1;

  @NonNull
  public final TextView textCertificate1;

  @NonNull
  public final TextView textCollect1;

  @NonNull
  public final TextView textCompany1;

  @NonNull
  public final TextView textConsultation;

  @NonNull
  public final TextView textCoupons1;

  @NonNull
  public final TextView textCustomer1;

  @NonNull
  public final TextView textDesc1;

  @NonNull
  public final TextView textFavorite;

  @NonNull
  public final TextView textFootprint;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textMine;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textNotepad;

  @NonNull
  public final TextView textOrdinary1;

  /**
   * textOption1 through textOption5 each forward clicks to handleClick once a listener is set and
   * a rebind has run.
   */
  @NonNull
  public final TextView textOption1;

  @NonNull
  public final TextView textOption2;

  @NonNull
  public final TextView textOption3;

  @NonNull
  public final TextView textOption4;

  @NonNull
  public final TextView textOption5;

  /**
   * textPhone is typed as RadiusTextView rather than TextView, so the cast of its slot in
   * MenuBindingImpl must match that type.
   */
  @NonNull
  public final RadiusTextView textPhone;

  @NonNull
  public final TextView textService;

  @NonNull
  public final TextView textSetup;

  /**
   * viewBacklog and viewOffers are held as plain View, so callers get only View methods unless
   * they cast.
   */
  @NonNull
  public final View viewBacklog;

  @NonNull
  public final View viewOffers;

  /**
   * Written by MenuBindingImpl.setHandleClick and read by getHandleClick and executeBindings. Null
   * is allowed and means every wired view has its listener removed.
   */
  protected CustomClickListener handleClick;

  /**
   * The argument order must match the subclass call exactly. Many neighbouring parameters share a
   * type, so a swap would still compile but put the wrong view into a field.
   */
  protected MenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView bottomLayout, ImageView buttonHome, ImageView buttonMe, ImageView buttonMenu,
      ImageView buttonService, ImageView buttonShopping, ImageView buttonUnread,
      ImageView buttonUser, ImageView buttonVip, ImageView buttonWishList,
      LinearLayout consultationLayout, LinearLayout favoriteLayout,
      LinearLayout footprintLayout, LinearLayout homeLayout, LinearLayout mineLayout,
      LinearLayout noteLayout, LinearLayout notepadLayout, LinearLayout setupLayout,
      RadiusCheckBox shopBox, RadiusCheckBox supplyBox, RadiusTextView supports1,
      FrameLayout suspensionContainer, FrameLayout suspensionLayout,
      RadiusTextView suspensionTabFive, RadiusTextView suspensionTabFour,
      RadiusTextView suspensionTabThree, TextView suspensionText, TextView textBalance1,
      TextView textBalance2, TextView textCard1, TextView textCertificate1,
      TextView textCollect1, TextView textCompany1, TextView textConsultation,
      TextView textCoupons1, TextView textCustomer1, TextView textDesc1, TextView textFavorite,
      TextView textFootprint, TextView textHome, TextView textMessage, TextView textMine,
      TextView textName, TextView textNote, TextView textNotepad, TextView textOrdinary1,
      TextView textOption1, TextView textOption2, TextView textOption3, TextView textOption4,
      TextView textOption5,
      RadiusTextView textPhone, TextView textService, TextView textSetup, View viewBacklog,
      View viewOffers, View viewUnread4, View viewUnread5, View viewUnread6, View viewUnread7,
      View viewWished) {
    // _localFieldCount is passed to ViewDataBinding unchanged; MenuBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.buttonHome = buttonHome;
    this.buttonMe = buttonMe;
    this.buttonMenu = buttonMenu;
    this.buttonService = buttonService;
    this.buttonShopping = buttonShopping;
    this.buttonUnread = buttonUnread;
    this.buttonUser = buttonUser;
    this.buttonVip = buttonVip;
    this.buttonWishList = buttonWishList;
    this.consultationLayout = consultationLayout;
    this.favoriteLayout = favoriteLayout;
    this.footprintLayout = footprintLayout;
    this.homeLayout = homeLayout;
    this.mineLayout = mineLayout;
    this.noteLayout = noteLayout;
    this.notepadLayout = notepadLayout;
    this.setupLayout = setupLayout;
    this.shopBox = shopBox;
    this.supplyBox = supplyBox;
    this.supports1 = supports1;
    this.suspensionContainer = suspensionContainer;
    this.suspensionLayout = suspensionLayout;
    this.suspensionTabFive = suspensionTabFive;
    this.suspensionTabFour = suspensionTabFour;
    this.suspensionTabThree = suspensionTabThree;
    this.suspensionText = suspensionText;
    this.textCard1 = textCard1;
    this.textCertificate1 = textCertificate1;
    this.textCollect1 = textCollect1;
    this.textCompany1 = textCompany1;
    this.textConsultation = textConsultation;
    this.textCoupons1 = textCoupons1;
    this.textCustomer1 = textCustomer1;
    this.textDesc1 = textDesc1;
    this.textFavorite = textFavorite;
    this.textFootprint = textFootprint;
    this.textHome = textHome;
    this.textMessage = textMessage;
    this.textMine = textMine;
    this.textName = textName;
    this.textNote = textNote;
    this.textNotepad = textNotepad;
    this.textOrdinary1 = textOrdinary1;
    this.textOption1 = textOption1;
    this.textOption2 = textOption2;
    this.textOption3 = textOption3;
    this.textOption4 = textOption4;
    this.textOption5 = textOption5;
    this.textPhone = textPhone;
    this.textService = textService;
    this.textSetup = textSetup;
    this.viewBacklog = viewBacklog;
    this.viewOffers = viewOffers;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach flag and supplies only the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast assumes the binding made for R.layout.fragment_mine is a MenuBinding.
    return (MenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static MenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the root detached; the caller must add it to
    // a container.
    return (MenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static MenuBinding bind(@NonNull View view) {
    // The view should be the root of a fragment_mine layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was bound from R.layout.fragment_mine.
    return (MenuBinding)ViewDataBinding.bind(component, view, R.layout.fragment_mine);
  }

  /**
   * Returns the listener last stored in handleClick, or null if none has been set.
   */
  @Nullable
  public CustomClickListener getHandleClick() {
    return handleClick;
  }

  /**
   * MenuBindingImpl implements this by storing the listener, setting dirty bit 0 and requesting a
   * rebind, so the change only reaches views after executeBindings runs.
   */
  public abstract void setHandleClick(@Nullable CustomClickListener handleClick);
}
