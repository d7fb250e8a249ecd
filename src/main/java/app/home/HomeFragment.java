/*
 * Shows a tabbed, paged grid of cut-out effects that a shared repository loads on a background
 * pool, and rebuilds that grid each time the repository notifies this fragment as its Observer.
 * onCreateView binds the required views, onViewCreated registers the observer and starts the load,
 * and update rebuilds pages and tabs on the main thread, showing an error panel when too few
 * groups arrive. A selected effect passes a storage-permission check, parked in StoragePermissions
 * while the request is pending, then opens the gallery either directly or after the save view
 * reports through onSaved.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Observable;
import java.util.Observer;

import app.cutout.editor.main.home.databinding.HomeBinding;
import app.cutout.effects.CutEffectAdapter;
import app.cutout.effects.EffectRepository;
import app.cutout.effects.model.EffectGroup;
import app.cutout.effects.model.EffectGroups;
import app.editor.task.ExecutorHolder;
import app.media.PendingTaskQueue;
import app.util.media.AppUtils;

import lib.core.app.AppHolder;

import permissions.dispatcher.PermissionUtils;

import photo.editor.cutout.pic.show.BpCutPasterApp;
import photo.editor.cutout.pic.show.CutResSaveView;
import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.activity.HomeActivity;
import photo.editor.cutout.pic.show.activity.ManualAdjustMaskActivity;
import photo.editor.cutout.pic.show.activity.SettingActivity;
import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;
import photo.editor.cutout.pic.show.view.BpGalleryActivity;

public class HomeFragment extends Fragment implements CutEffectAdapter.OnEffectSelectListener, CutResSaveView.SaveCallback, Observer {

    /**
     * Assigned only in onCreateView; every other method here dereferences it, so they must not run
     * before the view is created.
     */
    public HomeBinding binding;
    /**
     * Replaced with a fresh adapter on every repository notification handled in update.
     */
    public EffectPagerAdapter pagerAdapter = null;

    /**
     * The observer is registered before the first background init is queued, so update can pick up
     * whatever the repository signals from that load.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Posted rather than set directly, like the hide in update, so show and hide go through
        // the same view message queue in the order they were requested.
        binding.progressBar.post(() -> binding.progressBar.setVisibility(View.VISIBLE));
        binding.cutHomePager.setOffscreenPageLimit(3);
        binding.saveViewCut.setSaveCallback(this);
        // Retry only runs when Wi-Fi or mobile is connected: it hides the error panel, shows the
        // spinner and re-runs init on the pool; otherwise a centred toast is shown and nothing is
        // reloaded.
        binding.clickRefresh.setOnClickListener(view1 -> {
            if (isNetworkAvailable(getContext())) {
                binding.progressBar.post(() -> binding.progressBar.setVisibility(View.VISIBLE));
                binding.lyNetworkError.setVisibility(View.GONE);
                EffectRepository repository = EffectRepository.getInstance();
                // Read on the main thread when tapped and captured for the pool task; if the
                // fragment is detached this is null and init receives null.
                Context context = getContext();
                ExecutorHolder.getPool().execute(() -> repository.init(context));
            } else {
                Toast toast = Toast.makeText(getContext(), "Please check the network.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
        EffectRepository.getInstance().addObserver(this);
        EffectRepository repository = EffectRepository.getInstance();
        Context context = getContext();
        ExecutorHolder.getPool().execute(() -> repository.init(context));
        binding.setting.setOnClickListener(view1 -> startActivity(new Intent(getContext(), SettingActivity.class)));
    }

    /**
     * Each required view is looked up in a fixed order, and the first one not found is recorded;
     * only when all twelve exist is the binding built, with the root cast to ConstraintLayout. For
     * example, a layout lacking cutHomePager ends with the exception "Missing required view with
     * ID: cutHomePager".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // root.
        View view = inflater.inflate(2131492917, null, false);
        TextView clickRefresh = view.findViewById(2131296482);
        String missingId;
        if (clickRefresh != null) {
            ViewPager cutHomePager = view.findViewById(2131296520);
            if (cutHomePager != null) {
                TabLayout cutTabTop = view.findViewById(2131296521);
                if (cutTabTop != null) {
                    LinearLayout homeTopTt = view.findViewById(2131296649);
                    if (homeTopTt != null) {
                        ImageView imgNetwork = view.findViewById(2131296717);
                        if (imgNetwork != null) {
                            ConstraintLayout lyNetworkError = view.findViewById(2131296853);
                            if (lyNetworkError != null) {
                                ProgressBar progressBar = view.findViewById(2131296995);
                                if (progressBar != null) {
                                    CutResSaveView saveViewCut = view.findViewById(2131297042);
                                    if (saveViewCut != null) {
                                        LinearLayout setting = view.findViewById(2131297079);
                                        if (setting != null) {
                                            TextView txtNetwork1 = view.findViewById(2131297236);
                                            if (txtNetwork1 != null) {
                                                TextView txtNetwork2 = view.findViewById(2131297237);
                                                if (txtNetwork2 != null) {
                                                    this.binding = new HomeBinding((ConstraintLayout) view, clickRefresh, cutHomePager, cutTabTop, homeTopTt, imgNetwork, lyNetworkError, progressBar, saveViewCut, setting, txtNetwork1, txtNetwork2);
                                                    return this.binding.rootView;
                                                } else {
                                                    missingId = "txtNetwork2";
                                                }
                                            } else {
                                                missingId = "txtNetwork1";
                                            }
                                        } else {
                                            missingId = "setting";
                                        }
                                    } else {
                                        missingId = "saveViewCut";
                                    }
                                } else {
                                    missingId = "progressBar";
                                }
                            } else {
                                missingId = "lyNetworkError";
                            }
                        } else {
                            missingId = "imgNetwork";
                        }
                    } else {
                        missingId = "homeTopTt";
                    }
                } else {
                    missingId = "cutTabTop";
                }
            } else {
                missingId = "cutHomePager";
            }
        } else {
            missingId = "clickRefresh";
        }

        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Unregistering stops the repository from calling update on a fragment that no longer exists,
     * and pending queued tasks are dropped as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EffectRepository.getInstance().deleteObserver(this);
        PendingTaskQueue.clear();
    }

    /**
     * Unlike onDestroy(), this keeps the repository observer registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PendingTaskQueue.clear();
    }

    /**
     * With both storage permissions already held the effect loads at once; otherwise the selection
     * is parked and a permission request is made, which throws if the fragment has no host.
     */
    @Override
    public void onSelect(String keyword, CutEffectRes effect) {
        if (PermissionUtils.hasSelfPermissions(getActivity(), StoragePermissions.storagePermissions)) {
            loadEffect(keyword, effect);
        } else {
            // Stored before the request so onRequestPermissionsResult can replay it; because the
            // slot is a single static field, a newer selection overwrites an older pending one.
            StoragePermissions.pendingCallback = new StoragePermissions.PendingEffect(this, keyword, effect);
            if (getHost() != null) {
                // Ask for the storage permissions through the parent fragment manager
                // Request code 0 here must match the check in onRequestPermissionsResult.
                requestPermissions(StoragePermissions.storagePermissions, 0);
            } else {
                throw new IllegalStateException("Fragment " + this + " not attached to Activity");
            }
        }
    }

    /**
     * A null effect does nothing. Otherwise the HomeActivity panel is hidden, an analytics event
     * is logged, and the effect either opens the gallery immediately when its content already
     * exists or starts the save view, whose onSaved callback, registered in onViewCreated, leads
     * to the same launch.
     */
    public void loadEffect(String keyword, CutEffectRes effect) {
        if (effect != null) {
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).hidePanel();
            }
            if (!TextUtils.isEmpty(keyword)) {
                // The event label joins keyword and resource name with an underscore, so keyword
                // "sky" and name "cloud" give "sky_cloud"; an empty or null keyword skips logging.
                AppUtils.logEvent(getContext(), "HomeMaterial", "HomeMaterial", keyword + "_" + effect.getResName());
            }
            if (effect.isContentExists(getContext())) {
                startManualAdjust(effect);
            } else {
                CutResSaveView saveView = this.binding.saveViewCut;
                if (saveView != null) {
                    try {
                        // A save view that is already visible is treated as busy, so a second
                        // selection is ignored and the effect it holds is not replaced.
                        if (saveView.getVisibility() != View.VISIBLE) {
                            saveView.setVisibility(View.VISIBLE);
                            saveView.effectRes = effect;
                            if (saveView.animatorSet != null) {
                                saveView.animatorSet.start();
                            }
                            if (saveView.progressBar != null) {
                                // Progress is reset to 0 before the progress runnable is posted,
                                // so each run starts from an empty bar.
                                saveView.progressBar.setProgress(0);
                            }
                            saveView.post(saveView.progressRunnable);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    throw null;
                }
            }
        }
    }

    /**
     * The repository may notify from a pool thread, so all view work is posted to the main
     * handler; the groups are read from the repository when the runnable runs, and the obj
     * argument is not used.
     */
    public void update(Observable observable, Object obj) {
        ExecutorHolder.MainThreadExecutor mainThreadExecutor = ExecutorHolder.MainThreadExecutor.getInstance();
        Runnable runnable = () -> {

            EffectGroups effectGroups = EffectRepository.getInstance().groups;
            binding.progressBar.post(() -> binding.progressBar.setVisibility(View.GONE));
            // A new adapter is set even when groups is null, in which case getCount returns 0 and
            // the pager shows no pages.
            pagerAdapter = new EffectPagerAdapter(effectGroups);
            binding.cutHomePager.setAdapter(pagerAdapter);
            if (effectGroups != null && effectGroups.size() > 0) {
                // Existing tabs are removed first so repeated notifications do not stack duplicate
                // tabs.
                binding.cutTabTop.removeAllTabs();
                // The listeners of the previous notification are dropped before new ones are added.
                binding.cutHomePager.clearOnPageChangeListeners();
                binding.cutTabTop.clearOnTabSelectedListeners();
                // The two listeners link pager and tabs both ways: swiping selects the tab and
                // tapping a tab moves the pager.
                binding.cutHomePager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.cutTabTop));
                TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(binding.cutHomePager);
                binding.cutTabTop.addOnTabSelectedListener(tabSelectedListener);
                for (int i = 0; i < effectGroups.size(); i++) {
                    EffectGroup effects = effectGroups.getGroup(i);
                    // Null groups get no tab.
                    if (effects != null) {
                        TabLayout.Tab tab = binding.cutTabTop.newTab();
                        // Each tab gets its own custom view; a missing child view throws the same
                        // kind of exception as onCreateView.
                        View inflate = LayoutInflater.from(binding.cutTabTop.getContext()).inflate(2131492919, null, false);
                        ImageView cutGIcon = inflate.findViewById(R.id.cutGIcon);
                        if (cutGIcon != null) {
                            TextView cutGName = inflate.findViewById(R.id.cutGName);
                            if (cutGName != null) {
                                FrameLayout homeTabBg = inflate.findViewById(R.id.homeTabBg);
                                if (homeTabBg != null) {
                                    ConstraintLayout clBg = (ConstraintLayout) inflate;
                                    homeTabBg.setBackgroundResource(2131230911);
                                    // Once the fragment is detached, no further tabs are added.
                                    if (isDetached()) {
                                        break;
                                    }
                                    cutGName.setText(effects.name);
                                    tab.setCustomView(clBg);
                                    // The second argument is true only while the tab strip is
                                    // empty, so only the first tab added is selected.
                                    binding.cutTabTop.addTab(tab, binding.cutTabTop.getTabCount() == 0);
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat("homeTabBg"));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat("cutGName"));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat("cutGIcon"));
                        }
                    }
                }
            }

            // Fewer than two groups counts as a failed load: with 0 or 1 group the error panel is
            // shown, reading "Bad network." when a connection exists and "The network is missing."
            // when none does.
            if (effectGroups == null || effectGroups.size() <= 1) {
                binding.lyNetworkError.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                if (isNetworkAvailable(getContext())) {
                    binding.txtNetwork1.setText("Bad network.");
                } else {
                    binding.txtNetwork1.setText("The network is missing.");
                }
                binding.txtNetwork2.setText("Please check the network and try again.");
            } else {
                binding.lyNetworkError.setVisibility(View.GONE);
            }
        };
        mainThreadExecutor.handler.post(runnable);
    }

    /**
     * Only request code 0 is handled. The parked selection is replayed only when verifyPermissions
     * accepts every grant result and the weakly held fragment still exists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                StoragePermissions.PendingEffect pendingEffect = StoragePermissions.pendingCallback;
                if (pendingEffect != null) {
                    HomeFragment homeFragment = pendingEffect.fragment.get();
                    if (homeFragment != null) {
                        homeFragment.loadEffect(pendingEffect.keyword, pendingEffect.effect);
                    }
                }
            }
            // Cleared whether the request was granted or denied, so a denied selection is never
            // replayed by a later result.
            StoragePermissions.pendingCallback = null;
        }
    }

    /**
     * Counts only Wi-Fi and mobile connections; any other transport, or a null
     * context, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context returns false without querying the connectivity service.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Either connected transport is enough; each NetworkInfo may be null when the device
            // lacks that transport.
            if ((wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the save view once it finishes; a null effect is ignored.
     */
    @Override
    public void onSaved(CutEffectRes effect) {
        if (effect != null) {
            startManualAdjust(effect);
        }
    }

    /**
     * The manual-adjust intent carrying the effect is nested inside a gallery intent as
     * next_activity_intent, with one picture allowed, the people tip shown and no result expected,
     * and only the gallery activity is started here.
     */
    public final void startManualAdjust(CutEffectRes effect) {
        if (effect != null) {
            if (this.getContext() != null) {
                Intent intent = new Intent(this.getContext(), ManualAdjustMaskActivity.class);
                intent.putExtra("effect_res", effect);
                FragmentActivity activity = this.getActivity();
                Intent intent2 = new Intent(activity, BpGalleryActivity.class);
                intent2.putExtra("max_select_pic_number_key", 1);
                intent2.putExtra("show_people_tip_key", true);
                intent2.putExtra("next_activity_intent", intent);
                intent2.putExtra("start_activity_for_result", false);
                this.startActivity(intent2);
            } else {
                // Without getContext(), the inner intent falls back to the application context, and any
                // failure to start is swallowed.
                try {
                    Intent intent = new Intent(BpCutPasterApp.context, ManualAdjustMaskActivity.class);
                    intent.putExtra("effect_res", effect);
                    FragmentActivity activity = this.getActivity();
                    Intent intent2 = new Intent(activity, BpGalleryActivity.class);
                    intent2.putExtra("max_select_pic_number_key", 1);
                    intent2.putExtra("show_people_tip_key", true);
                    intent2.putExtra("next_activity_intent", intent);
                    intent2.putExtra("start_activity_for_result", false);
                    this.startActivity(intent2);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    /**
     * One page per effect group; each page is a RecyclerView built in instantiateItem and returned
     * as its own key object, so isViewFromObject compares by identity and destroyItem removes that
     * same view.
     */
    public class EffectPagerAdapter extends PagerAdapter {

        /**
         * Holds the current primary page, updated by setPrimaryItem.
         */
        public RecyclerView recyclerView;
        public EffectGroups data;

        public EffectPagerAdapter(EffectGroups effectGroups) {
            this.data = effectGroups;
        }

        @Override
        public int getCount() {
            EffectGroups groups = this.data;
            // Null groups give zero pages.
            return groups != null ? groups.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Runs when the pager settles on a page; the tracked RecyclerView changes only when a
         * different page becomes primary.
         */
        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
            if (object != this.recyclerView) {
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null) {
                    RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                    if ((adapter instanceof CutEffectAdapter) && ((CutEffectAdapter) adapter) == null) {
                        throw null;
                    }
                }
                // The cast relies on instantiateItem returning a RecyclerView for every position.
                this.recyclerView = (RecyclerView) object;
                RecyclerView.Adapter adapter2 = this.recyclerView.getAdapter();
                if ((adapter2 instanceof CutEffectAdapter) && ((CutEffectAdapter) adapter2) == null) {
                    throw null;
                }
            }
        }

        /**
         * Builds a two-column vertical staggered grid and adds it to the container before filling
         * it; with null data or an out-of-range position the page stays an empty RecyclerView
         * without adapter, but is still added and returned so destroyItem can remove it.
         */
        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            RecyclerView recyclerView = new RecyclerView(viewGroup.getContext());
            final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.assertNotInLayoutOrScroll(null);
            // GAP_HANDLING_NONE stops the layout manager from moving items around to close gaps
            // between columns.
            if (layoutManager.getGapStrategy() != StaggeredGridLayoutManager.GAP_HANDLING_NONE) {
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                layoutManager.requestLayout();
            }
            viewGroup.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (this.data != null && position >= 0 && position < this.data.size()) {
                // The adapter receives this group's effects and name, and the fragment as
                // listener, so taps in the grid arrive at onSelect.
                final CutEffectAdapter adapter = new CutEffectAdapter(HomeFragment.this.getContext(), this.data.getEffects(position));
                EffectGroup group = this.data.getGroup(position);
                if (group != null) {
                    adapter.groupName = group.name;
                }
                adapter.listener = HomeFragment.this;
                recyclerView.setLayoutManager(layoutManager);
                // With 10dp horizontal padding and 5dp side offsets per item, the outer edges get
                // 10 + 5 = 15dp and the gap between the two columns is 5 + 5 = 10dp.
                int dpToPx = AppHolder.dpToPx(viewGroup.getContext(), 10.0F);
                recyclerView.setPadding(dpToPx, 0, dpToPx, 0);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                    // The first two items (top row of the grid) get a double top margin
                    @Override
                    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                        try {
                            int dpToPx2 = AppHolder.dpToPx(viewGroup.getContext(), 5.0F);
                            // The top-row items get 10dp top and the rest 5dp, so with the 5dp
                            // bottom of the row above, rows sit 5 + 5 = 10dp apart.
                            int i = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                            if (i == 0 || i == 1) {
                                rect.top = dpToPx2 * 2;
                            } else {
                                rect.top = dpToPx2;
                            }
                            rect.left = dpToPx2;
                            rect.right = dpToPx2;
                            rect.bottom = dpToPx2;
                            if (adapter != null) {
                            } else {
                                throw null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            }
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            try {
                if (object instanceof View) {
                    // Objects that are not views are left in the container.
                    viewGroup.removeView((View) object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
