/*
 * Builds the main screen from the category list in assets. Each category becomes one pager page,
 * paired by index with a tab whose custom view shows the category name. The shared fragments list
 * is the single source for the adapter, the tab selection query and the unlock refresh. GameData
 * must be initialised and given the categories before the pages are made, because each page gets
 * its game list from GameData by position. The chest button runs a dialog, then a rewarded ad,
 * then an unlock, and the result dialog can launch the unlocked game.
 */
package com.drararel.gamestart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drararel.gamestart.ad.IADListener;
import com.drararel.gamestart.base.BaseMVPFragment;
import com.drararel.gamestart.base.ITabFragmentSelect;
import com.drararel.gamestart.bean.MainFunctionItem;
import com.drararel.gamestart.bean.TypeItem;
import com.drararel.gamestart.data.GameData;
import com.drararel.gamestart.dialog.ChestDialogNew;
import com.drararel.gamestart.dialog.ReceiveGameNewDialog;
import com.drararel.gamestart.fragment.OtherTypeFragment1;
import com.drararel.gamestart.fragment.OtherTypeFragment2;
import com.drararel.gamestart.fragment.OtherTypeFragment3;
import com.drararel.gamestart.fragment.OtherTypeFragment4;
import com.drararel.gamestart.fragment.OtherTypeFragment5;
import com.drararel.gamestart.fragment.OtherTypeFragment6;
import com.drararel.gamestart.fragment.OtherTypeFragment7;
import com.drararel.gamestart.fragment.OtherTypeFragment8;
import com.drararel.gamestart.fragment.OtherTypeFragment9;
import com.drararel.gamestart.utils.FragmentUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirotro.cmlib.util.LogUtil;
import com.peltetor.adlib.ads.AdMrg;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：每个游戏分类一个标签页（分类来自 assets/types.json），设置按钮和宝箱。
 */
public class MainActivity1 extends BaseActivity implements ITabFragmentSelect {
    private static final String TAG = "MainActivity1";

    ViewPager viewpager;
    /**
     * The index in this list equals the pager position and the tab index. isSelect and every
     * refresh rely on that.
     */
    final List<BaseMVPFragment<?>> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 页面由下面的 fragments 列表新建，不从保存的状态恢复旧的页面（旧页面不在列表里，没有数据）
        super.onCreate(null);
        setContentView(R.layout.activity_main1);
        // Called before loadTypes and the page loop, so newPage's lookups in GameData come after
        // its initialisation.
        GameData.initMaps(this);
        List<TypeItem> types = loadTypes();
        // GameData 按位置保存分类，位置 N 由 OtherTypeFragmentN 读取，位置 0 给 OtherTypeFragment9
        GameData.initListType(types);
        // Builds one page per category, in file order, so page i shows types.get(i).
        for (int i = 0; i < types.size(); i++) {
            fragments.add(newPage(i, types.get(i)));
        }
        LogUtil.d(TAG, "types=" + types.size());
        // 激励视频提前加载，宝箱和解锁第一次就能播放
        AdMrg.preLoad2(this);

        viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance. The adapter never creates pages itself, so the
                // list must be filled before setAdapter.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                super.finishUpdate(container);
                // 页面已建好（首次显示或切换标签），刷新当前页的列表
                fragments.get(viewpager.getCurrentItem()).UpdateGameList();
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewpager);
        // setupWithViewPager has already made one tab per page, so tab i and types.get(i) refer to
        // the same category.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The adapter supplies no page titles, so the name is written into the custom view
            // instead.
            tab.setCustomView(R.layout.item_type);
            ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setText(types.get(i).name);
        }

        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity1.this, SettingActivity.class));
            }
        });
        findViewById(R.id.iv_chest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChest();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the shown page whenever the screen comes back, for example after a game or the
        // settings screen closes.
        fragments.get(viewpager.getCurrentItem()).UpdateGameList();
    }

    @Override
    public boolean isSelect(Fragment fragment) {
        // indexOf compares with equals, which Fragment keeps as identity, so this is an identity
        // match. A fragment not in the list gives -1 and is never selected.
        return fragments.indexOf(fragment) == viewpager.getCurrentItem();
    }

    List<TypeItem> loadTypes() {
        // try-with-resources closes the reader on both paths. A missing or unreadable file yields
        // an empty list instead of an exception.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("types.json"))) {
            return new Gson().fromJson(reader, new TypeToken<List<TypeItem>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Every position from 8 upward reuses OtherTypeFragment8, each with its own list and category.
     */
    BaseMVPFragment<?> newPage(int position, TypeItem type) {
        List<MainFunctionItem> list = GameData.getTypeGameList(position);
        switch (position) {
            case 0:
                return OtherTypeFragment9.newInstance(this, list, type.name, type.games);
            case 1:
                return OtherTypeFragment1.newInstance(this, list, type.name, type.games);
            case 2:
                return OtherTypeFragment2.newInstance(this, list, type.name, type.games);
            case 3:
                return OtherTypeFragment3.newInstance(this, list, type.name, type.games);
            case 4:
                return OtherTypeFragment4.newInstance(this, list, type.name, type.games);
            case 5:
                return OtherTypeFragment5.newInstance(this, list, type.name, type.games);
            case 6:
                return OtherTypeFragment6.newInstance(this, list, type.name, type.games);
            case 7:
                return OtherTypeFragment7.newInstance(this, list, type.name, type.games);
            default:
                return OtherTypeFragment8.newInstance(this, list, type.name, type.games);
        }
    }

    /**
     * 宝箱：看一次激励视频，随机解锁一款未解锁的游戏
     */
    void showChest() {
        // When nothing is left to unlock, a toast replaces the dialog and no ad is requested.
        if (GameData.getLockGameCount() == 0) {
            Toast.makeText(this, "游戏已全部解锁", Toast.LENGTH_SHORT).show();
            return;
        }
        final ChestDialogNew chestDialog = new ChestDialogNew(this, "看一次广告", "随机解锁1款游戏");
        chestDialog.show();
        // Setting the listener after show works because the dialog reads it only when the receive
        // button is clicked.
        chestDialog.setKeyListener(new ChestDialogNew.Listener() {
            @Override
            public void onSure() {
                // The chest dialog does not close itself on receive, so it is dismissed here
                // before the ad appears.
                chestDialog.dismiss();
                AdsManager.showReward(MainActivity1.this, new IADListener() {
                    @Override
                    public void onShow() {
                        // The unlock runs when onShow fires. onFinish adds nothing, whatever its
                        // message.
                        showUnlocked(GameData.unlockRandomGames(1));
                    }

                    @Override
                    public void onFinish(String errorMessage) {
                    }
                });
            }
        });
    }

    void showUnlocked(final List<MainFunctionItem> items) {
        List<Long> ids = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        // Names are appended one after another, so two games A and B give 《A》《B》 followed by the
        // unlocked line.
        for (MainFunctionItem item : items) {
            ids.add(item.id);
            names.append("《").append(item.getName()).append("》");
        }
        // Every page, not only the visible one, is told the ids, because an unlocked game may
        // appear under any category.
        for (BaseMVPFragment<?> fragment : fragments) {
            fragment.UpdateGameStatus(ids);
        }
        // Passing false makes the dialog ignore back presses and outside touches, so it closes
        // only through its buttons.
        final ReceiveGameNewDialog rDialog = new ReceiveGameNewDialog(this, R.layout.dialog_receive_game, names + "\n游戏已解锁", false);
        rDialog.show();
        rDialog.setKeyListener(new ReceiveGameNewDialog.Listener() {
            @Override
            public void onSure(int id) {
                rDialog.dismiss();
                // Only the first unlocked item is started, which after the chest's single unlock
                // is the game just won.
                FragmentUtil.StartGame(MainActivity1.this, items.get(0));
            }

            @Override
            public void onAgain() {
            }
        });
    }
}
