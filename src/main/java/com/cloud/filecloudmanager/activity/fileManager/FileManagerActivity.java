/*
 * Lets the user browse external storage as a file list and either pick several files or open one.
 * initViews reads the intent action to choose the mode, subscribes observers to the view model's
 * LiveData, sets up both toolbars and ends by calling initData. initData creates the adapter and
 * opens the storage root, so it needs viewModel and binding ready. initListeners uses
 * selectMenuItem, which initViews sets. The selectedPaths list is the same instance the adapter
 * reads. The back key first clears a full selection, then climbs to the parent entry, and leaves
 * the screen only when neither applies.
 */
package com.cloud.filecloudmanager.activity.fileManager;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarirel.casttotv.screenmirroring.R;

import click.AllSelectedObserver;
import click.FileItem;
import click.FileItemsObserver;
import app.click.FileManagerViewModel;
import click.ShowHiddenObserver;

import databinding.ActivityFileManagerBinding;

import dialogs.BaseActivity;

import storage.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FileManagerActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Both mode flags keep their false default when the intent has no action.
     */
    public boolean isMultiChoose = false;
    /**
     * When true, the done button opens the first selected file instead of passing on the whole
     * selection.
     */
    public boolean isOpenFile = false;
    /**
     * This same list instance is given to the adapter, so changes to it decide which rows show the
     * check mark.
     */
    public ArrayList selectedPaths = new ArrayList();
    public FileListAdapter fileAdapter;
    public FileManagerViewModel viewModel;
    public ActionMenuItemView selectMenuItem;
    /**
     * Mirrors the last setAllSelected call; the select button sends the opposite of this to the
     * view model.
     */
    public boolean isAllSelected;
    public String currentTitle;

    @Override
    public final void initData() {
        // The adapter starts with an empty list; the anonymous ItemListener subclass gives row
        // handlers this activity.
        fileAdapter = new FileListAdapter(
                new ArrayList<>(),
                selectedPaths,
                new ItemListener(this) {
                });
        ((ActivityFileManagerBinding) binding).rcvAllFile.setAdapter(fileAdapter);

        // Opening the root here needs viewModel, which initViews creates before calling this
        // method.
        viewModel.openPath(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    @Override
    public final void initListeners() {
        // Toggles: when all rows are selected this asks for none, otherwise for all.
        selectMenuItem.setOnClickListener(v -> viewModel.selectAll(!isAllSelected));
        ((ActivityFileManagerBinding) binding).btnDone.setOnClickListener(
                v -> {
                    // Nothing happens while no path is selected.
                    if (!selectedPaths.isEmpty()) {
                        FileItem fileItem = new FileItem();
                        // Only the first path is used for opening; with two paths selected in open
                        // mode, the second is ignored.
                        fileItem.path = (String) selectedPaths.get(0);
                        if (isOpenFile) {
                            Utils.openSelectedFile(this, fileItem);
                        } else {
                            Utils.multiChooseFile(this, selectedPaths);
                        }
                    }
                });
        ((ActivityFileManagerBinding) binding).toolbarSelect.setNavigationOnClickListener(v -> viewModel.selectAll(false));
        ((ActivityFileManagerBinding) binding).toolbarDeteail.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public final void initViews() {
        // Both flags are set on every action string: "multi choose" sets only isMultiChoose, "open
        // file" sets only isOpenFile, and any other action leaves both false.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getAction())) {
            isMultiChoose = getIntent().getAction().equals("multi choose");
            isOpenFile = getIntent().getAction().equals("open file");
        }

        setSupportActionBar(((ActivityFileManagerBinding) binding).toolbarDeteail);
        // ViewModelProvider returns the same view model while this activity is alive, and
        // observers tied to this lifecycle stop when it ends.
        viewModel = new ViewModelProvider(this).get(FileManagerViewModel.class);
        viewModel.showHidden.observe(this, new ShowHiddenObserver(this));
        viewModel.fileItems.observe(this, new FileItemsObserver(this));
        viewModel.allSelected.observe(this, new AllSelectedObserver(this));


        ((ActivityFileManagerBinding) binding).toolbarSelect.inflateMenu(R.menu.menu_select_all_file);

        setToolbarTitle(getResources().getString(R.string.internal_storage));

        // The lookup comes after inflateMenu because it targets a view of that menu.
        selectMenuItem = (ActionMenuItemView) ((ActivityFileManagerBinding) binding).toolbarSelect.findViewById(R.id.action_select);


        // Called last, after viewModel and the toolbars are ready.
        initData();
    }

    @NotNull
    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent; the root becomes the activity's content through the binding.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_file_manager, null, false);
        // Every required child view must be present; otherwise report the missing id.
        int id = R.id.btn_done;
        AppCompatButton btnDone = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_done);
        if (btnDone != null) {
            id = R.id.ll_toolbar;
            // ll_toolbar only has to exist; it is not kept in the binding.
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.ll_toolbar) != null) {
                id = R.id.rcv_all_file;
                RecyclerView rcvAllFile = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rcv_all_file);
                if (rcvAllFile != null) {
                    id = R.id.toolbar_deteail;
                    Toolbar toolbarDeteail = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar_deteail);
                    if (toolbarDeteail != null) {
                        id = R.id.toolbar_select;
                        Toolbar toolbarSelect = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar_select);
                        if (toolbarSelect != null) {
                            return new ActivityFileManagerBinding((LinearLayout) view, btnDone, rcvAllFile, toolbarDeteail, toolbarSelect);
                        }
                    }
                }
            }
        }
        // id names the first required view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The icon is a checked circle when selected is true and an empty radio button when false.
     */
    public final void setAllSelected(boolean selected) {
        isAllSelected = selected;
        selectMenuItem.setIcon(getResources().getDrawable(isAllSelected ? R.drawable.ic_baseline_check_circle_outline_24 : R.drawable.ic_baseline_radio_button_unchecked_24));
    }

    /** Hands the rows' click handlers this screen. */
    public static class ItemListener implements FileListAdapter.FileItemListener {
        private final FileManagerActivity activity;

        public ItemListener(FileManagerActivity activity) {
            this.activity = activity;
        }

        public FileManagerActivity getActivity() {
            return activity;
        }
    }

    /**
     * A null or empty title is ignored, so the toolbar keeps its previous title.
     */
    public final void setToolbarTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            ((ActivityFileManagerBinding) binding).toolbarDeteail.setTitle(title);
        }
    }

    /**
     * Checks cases in order: clear a full selection, exit on an empty list, move up through a
     * parent entry, and otherwise exit.
     */
    @Override
    public final void onBackPressed() {
        List<FileItem> fileItem = viewModel.fileItems.getValue();
        Boolean isSelected = viewModel.allSelected.getValue();
        boolean isExit = true;
        // Unboxing requires allSelected to hold a value at this point.
        if (isSelected) {
            viewModel.selectAll(false);
            isExit = false;
        } else if (fileItem == null || fileItem.size() == 0) {
            isExit = true;
        } else {
            FileItem item = fileItem.get(0);
            // At the storage root the first entry is not a parent, so isExit stays true and the
            // activity closes.
            if (item.isParent) {
                viewModel.openPath(item.path);
                // A parent whose name is "0" gets the internal storage title instead of its name.
                if ("0".equals(item.name)) {
                    currentTitle = getString(R.string.internal_storage);
                } else {
                    currentTitle = item.name;
                }
                setToolbarTitle(currentTitle);
                isExit = false;
            }
        }

        if (isExit) {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all_folder, menu);
        // The key defaults to false, so the menu offers to show hidden files until the user turns
        // it on.
        boolean isShowHide = PrefsHelper.getBoolean("is show file hidden", false);
        MenuItem item = menu.findItem(R.id.action_show_hide_file);
        item.setTitle(getString(isShowHide ? R.string.stop_show_hide_file : R.string.show_hide_file));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Reads the old value, shows the opposite action's title and stores the negation; from
        // false the title becomes stop_show_hide_file and true is stored.
        if (id == R.id.action_show_hide_file) {
            boolean isShowHide = PrefsHelper.getBoolean("is show file hidden", false);
            menuItem.setTitle(getString(isShowHide ? R.string.show_hide_file : R.string.stop_show_hide_file));
            PrefsHelper.prefs.edit().putBoolean("is show file hidden", !isShowHide).apply();
            // The reload is passed the view model's current showHidden value, not the preference
            // value just written.
            viewModel.reloadFiles(viewModel.showHidden.getValue());
            return true;
        } else if (id == R.id.action_home) {
            viewModel.openPath(Environment.getExternalStorageDirectory().getAbsolutePath());
            setToolbarTitle(getString(R.string.internal_storage));
        }
        return super.onOptionsItemSelected(menuItem);
    }


}
