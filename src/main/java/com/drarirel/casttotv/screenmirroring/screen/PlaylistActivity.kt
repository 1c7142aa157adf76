/*
 * Lists the user's playlists from the shared view model and lets the user open, manage or create
 * them, with an optional adaptive banner ad. initViews builds the empty adapter and sets up the
 * banner, initListeners attaches click handlers to that adapter, and initData refills it on every
 * playlists update. initViews must therefore run before the other two, or the lateinit adapter is
 * unset. On each update the activity also prunes entries whose files are gone from disk and
 * switches between the list and an empty-state layout.
 */
package com.drarirel.casttotv.screenmirroring.screen

import adapter.PlaylistAdapter
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import yh.b_2
import app.belnolor.CastBaseActivity
import com.nlbn.ads.util.AdsPreference
import com.nlbn.ads.util.BannerAdLoader
import com.drarirel.casttotv.screenmirroring.R
import app.ui.binding.ListLayoutBinding
import insets.EdgeToEdgeHelper
import java.io.File
import listeners.PlaylistMenuListener
import app.main.AdUtils
import app.main.NativeAdManager
import app.util.statusBarHeight

class PlaylistActivity : CastBaseActivity<ListLayoutBinding>() {
    lateinit var adapter: PlaylistAdapter

    override fun initViews() {
        EdgeToEdgeHelper.applyEdgeToEdge(binding.rootLayout, this)
        applyImmersiveMode(this)

        binding.topLayout.setPadding(
            0,
            statusBarHeight(),
            0,
            0
        )

        // Starts empty; rows arrive only through the playlists observer in initData.
        adapter = PlaylistAdapter(this, ArrayList()).apply { layoutType = 2 }
        binding.recyclerView.adapter = adapter

        // The banner loads only when the user is not premium, the remote banner preference is on
        // and ads are enabled; a premium user or a disabled preference hides the container
        // instead.
        if (!AdUtils.isPremium()) {
            if (NativeAdManager.getBooleanPref(this, NativeAdManager.keyLoadBannerAll)) {
                if (AdsPreference.getInstance(this).isAdsEnabled()) {
                    val config = b_2.b_3().apply {
                        a = getString(R.string.banner_all)
                        b = b_2.a_2.Adaptive
                        c = NativeAdManager.getLongPref(
                            this@PlaylistActivity,
                            NativeAdManager.cbFetchInterval
                        ).toInt()
                    }

                    BannerAdLoader.getInstance().loadBanner(
                        this@PlaylistActivity,
                        findViewById<ViewGroup>(R.id.banner_all),
                        findViewById<ViewGroup>(R.id.shimmer),
                        config
                    )
                }
            }
            else {
                binding.bannerAll.visibility = View.GONE
            }
        }
        else {
            binding.bannerAll.visibility = View.GONE
        }
        // This layout is visible only when there are no playlists, so tapping it closes the screen
        // from the empty state.
        binding.listLayout.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the banner if premium was bought while this screen was in the background, since
        // initViews does not run again.
        if (AdUtils.isPremium()) {
            binding.bannerAll.visibility = View.GONE
        }
    }

    override fun initListeners() {
        // A null item or one with no files gives size 0, so only the empty-playlist toast is shown
        // instead of opening details.
        adapter.itemClickListener = { item ->
            val size = item?.listFile?.size ?: 0
            if (size > 0) {
                item?.let {
                    PlayListDetailActivity.start(this, it)
                }
            } else {
                Toast.makeText(this, getString(R.string.Playlist_empty), Toast.LENGTH_SHORT).show()
            }
        }
        // The menu listener receives the item and its adapter position so its actions can target
        // that row.
        adapter.moreClickListener = { item, position, view ->
            val popupMenu = PopupMenu(this, view)
            popupMenu.menuInflater.inflate(R.menu.menu_playlist, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener(PlaylistMenuListener(item, this, position))
            popupMenu.show()
        }

        binding.ivBack.setOnClickListener {
            finish()
        }
        // Both the create icon and the empty-state title open the create dialog.
        binding.ivCreatePlaylist.setOnClickListener {
            showCreatePlaylistDialog(true)
        }
        binding.titleText.setOnClickListener {
            showCreatePlaylistDialog(true)
        }
    }

    override fun initData() {
        // Runs for each emission of the playlists LiveData while this activity is at least
        // started, replacing all rows with the new list.
        viewModel.playlists.observe(this) { data ->
            adapter.clear()
            adapter.setData(data)
            // Drop playlist entries whose files no longer exist
            for (playlist in data) {
                for (item in playlist.listFile) {
                    // Each item path is checked on disk; a missing file is removed through the
                    // view model, and a failure there is printed so the remaining items are still
                    // checked.
                    if (!File(item.path).exists()) {
                        try {
                            viewModel.removeItemFromPlaylist(playlist, item)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            if (data.isEmpty()) {
                binding.listLayout.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.listLayout.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            }
        }
    }

    override fun createBinding(): ListLayoutBinding {
        return ListLayoutBinding.inflate(LayoutInflater.from(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
