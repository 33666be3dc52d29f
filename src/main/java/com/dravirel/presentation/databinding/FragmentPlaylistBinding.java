/*
 * Binds the playlist layout to a PlaylistViewModel and exposes a tab layout of filter options and
 * a grid component. bind wraps a view tree that already exists, and inflate builds one from
 * R.layout.fragment_playlist. Each short overload inserts DataBindingUtil's default component and
 * forwards to a deprecated variant, which reaches the base class. getViewModel returns mViewModel,
 * which this class never writes itself.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.StyleableTabLayout;
import com.dravirel.presentation.R;
import com.dravirel.presentation.watch.playlist.PlaylistViewModel;
import com.dravirel.uicomponents.ui.xml.widget.union.grid.GridComponent;

public abstract class FragmentPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final StyleableTabLayout filterOptionsTabLayout;

  @NonNull
  public final GridComponent playlistGridComponent;

  @Bindable
  protected PlaylistViewModel mViewModel;

  /**
   * The base class receives the root view and the number of observed local fields first; the two
   * view references are then fixed for the life of the binding.
   */
  public FragmentPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableTabLayout filterOptionsTabLayout, GridComponent playlistGridComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterOptionsTabLayout = filterOptionsTabLayout;
    this.playlistGridComponent = playlistGridComponent;
  }

  /**
   * A concrete subclass provides this setter and is the only writer of mViewModel.
   */
  public abstract void setViewModel(@Nullable PlaylistViewModel viewModel);

  @Nullable
  public PlaylistViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // fragment_playlist is the only layout id passed, and the binding it yields is cast to this
    // type.
    return (FragmentPlaylistBinding)bind(component, view, R.layout.fragment_playlist);
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root is detached and the layout parameters on its root
    // element are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPlaylistBinding)inflateInternal(inflater, R.layout.fragment_playlist, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPlaylistBinding)inflateInternal(inflater, R.layout.fragment_playlist, null, false, component);
  }
}
