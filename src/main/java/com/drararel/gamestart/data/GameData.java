/*
 * Keeps the game catalogue and the player's per-game state in static fields shared by the whole
 * app. initMaps loads everything once: InitData reads the bundled games.json list and the saved
 * history and unlock id arrays, then a catalogue JSON stored under "gameCfg" replaces the bundled
 * list when present, and InitMapData indexes the chosen list by id and records the games still
 * locked. The pickers and lookups read these fields, so they give empty results or null until
 * initMaps has run. History and unlocks are written back to SPUtils as JSON id arrays, using the
 * Context saved by InitData.
 */
package com.drararel.gamestart.data;

import android.content.Context;
import android.text.TextUtils;

import com.mirotro.cmlib.util.SPUtils;
import com.drararel.gamestart.bean.MainFunctionItem;
import com.drararel.gamestart.bean.TypeItem;
import com.drararel.gamestart.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class GameData {
    /**
     * Catalogue parsed from the stored "gameCfg" JSON; when non-null it is preferred over
     * gamelistLocal by getGameList and initMaps.
     */
    public static List<MainFunctionItem> gamelist;
    /**
     * Catalogue parsed from the bundled games.json asset; once set, getLocalGameList returns it
     * without reading the asset again.
     */
    public static List<MainFunctionItem> gamelistLocal;
    // 已玩过的游戏
    static List<Long> historyList = new ArrayList<>();
    // 已解锁的游戏
    static List<Long> unlockList = new ArrayList<>();
    // 未解锁的游戏
    static List<Long> lockList = new ArrayList<>();

    /**
     * Type list copied in by initListType; a type's position here is its key in gameTypeMap.
     */
    static List<TypeItem> listType = new ArrayList<>();
    /**
     * Id to item index filled by InitMapData from whichever catalogue initMaps chose; getHistory,
     * getMainFunctionItem, getRandomMainFunctionItem and unlockRandomGames resolve ids through it.
     */
    static HashMap<Long, MainFunctionItem> gameMap = new HashMap<>();
    static HashMap<Integer, ArrayList<MainFunctionItem>> gameTypeMap = new HashMap<>();

    /**
     * Set before loading starts, so every later call skips loading and returns the cached list,
     * even when the first load found nothing.
     */
    static boolean init = false;
    /**
     * Cursor of getGameUrlR, kept between calls.
     */
    static int gidx = 0;
    public static ArrayList<MainFunctionItem> initMaps(Context context) {
        if (init == false){
            init = true;
            InitData(context);
        } else {
            // Later calls do not reread "gameCfg", so a config stored after the first call is not
            // used until the process restarts.
            return gamelist != null ? (ArrayList<MainFunctionItem>) gamelist : (ArrayList<MainFunctionItem>) gamelistLocal;
        }
        // Read after InitData so unlockList is already filled when InitMapData decides which games
        // count as locked.
        String gameCfg = (String) SPUtils.get(context, "gameCfg", "");
        Logger.d("xxx666", "gameCfg=" + gameCfg.length() + "," + (gameCfg.length() > 32 ? gameCfg.substring(0, 32) : gameCfg));
        if (TextUtils.isEmpty(gameCfg)) {
            getLocalGameList(context);
            if (gamelistLocal != null) {
                InitMapData((ArrayList<MainFunctionItem>)gamelistLocal);
            }
        } else {
            Gson gson = new Gson();
            Type gameListType = new TypeToken<ArrayList<MainFunctionItem>>() {
            }.getType();
            Logger.d("xxx666", "initMaps: gameCfg=" + (gameCfg.length() > 32 ? gameCfg.substring(0, 32) : gameCfg) + ",len=" + gameCfg.length());
            // If parsing yields null, no id map is built and the bundled list loaded by InitData
            // is what gets returned.
            gamelist = gson.fromJson(gameCfg, gameListType);

            if (gamelist != null) {
                Logger.d("xxx666", "json to gamelist=" + gamelist.size());
                InitMapData((ArrayList<MainFunctionItem>)gamelist);
            } else {
                Logger.d("xxx666", "json to gamelist==null");
            }
        }
        return gamelist != null ? (ArrayList<MainFunctionItem>) gamelist : (ArrayList<MainFunctionItem>) gamelistLocal;
    }

    /**
     * Rebuilds gameTypeMap: for type i, each id in its games array is matched against the current
     * catalogue, keeping the order of the ids, so games {7, 3} give [game 7, game 3]; unmatched
     * ids are dropped and a repeated id adds the game twice. getGameList must already be non-null,
     * so initMaps runs first.
     */
    public static void initListType(List<TypeItem> gameTypes){
        listType.clear();
        listType.addAll(gameTypes);
        List<MainFunctionItem> allGamelist = getGameList();
        Logger.d("xxx666", "listType:"+listType.size() + ",allGamelist:"+allGamelist.size());
        gameTypeMap.clear();
        for (int i = 0; i < listType.size(); i++){
            int[] ids = listType.get(i).games;
            ArrayList<MainFunctionItem> list = new ArrayList<>();
            for (int j = 0; j < ids.length; j++){
                int id = ids[j];
                for (int k = 0; k < allGamelist.size(); k++){
                    if (id == allGamelist.get(k).id){
                        list.add(allGamelist.get(k));
                    }
                }
            }
            gameTypeMap.put(i, list);
        }
        Logger.d("xxx666", "listType:"+listType.size() + ",allGamelist:"+allGamelist.size() + ",gameTypeMap:"+gameTypeMap.size());
    }

    /**
     * An unknown index gives a fresh empty list, so callers never receive null.
     */
    public static ArrayList<MainFunctionItem> getTypeGameList(int index){
        if (gameTypeMap.containsKey(index)){
            return gameTypeMap.get(index);
        }
        return new ArrayList<>();
    }

    /**
     * A later item with the same id replaces the earlier one in gameMap. lockList is only appended
     * to, never cleared, so every lock-flagged id missing from unlockList is added on each call.
     */
    static void InitMapData(ArrayList<MainFunctionItem> gamelist){
        for (MainFunctionItem item : gamelist){
            gameMap.put(item.id, item);
            if (item.lock > 0 && !isGameUnLock(item.id)){
                lockList.add(item.id);
            }
        }
    }

    /**
     * Reads games.json line by line, joining the lines without separators, then parses it as a
     * list. On an IOException the list stays null and null is returned.
     */
    public static ArrayList<MainFunctionItem> getLocalGameList(Context context) {
        if (gamelistLocal != null) {
            return (ArrayList<MainFunctionItem>) gamelistLocal;
        }
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream inputStream = context.getResources().getAssets().open("games.json");
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(streamReader);
            String line;
            //分行读取
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
            streamReader.close();
            inputStream.close();
            String gameCfg = stringBuilder.toString();

            Gson gson = new Gson();
            Type gameListType = new TypeToken<ArrayList<MainFunctionItem>>() {
            }.getType();
            gamelistLocal = gson.fromJson(gameCfg, gameListType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return (ArrayList<MainFunctionItem>) gamelistLocal;
    }


    /**
     * Round-robin over the catalogue: each call returns the icon at gidx and advances it, wrapping
     * to 0 at the size, so with 3 games successive calls give icons 0, 1, 2, 0. If the list shrank
     * below gidx the same check resets it.
     */
    public static String getGameUrlR() {
        ArrayList<MainFunctionItem> gamelist = getGameList();
        if (gamelist == null || gamelist.size() == 0){
            return "";
        }
        if (gidx >= gamelist.size()){
            gidx = 0;
        }
        return gamelist.get(gidx++).icon;
    }

    /**
     * Returns a copy of the catalogue without the current game (only checked when curGameId > 0),
     * games with a packageName, and lock-flagged games whose id is not in unlockList; the
     * catalogue itself is not changed.
     */
    static ArrayList<MainFunctionItem> getOtherGameList(long curGameId){
        ArrayList<MainFunctionItem> gamelist = getGameList();

        ArrayList<MainFunctionItem> list = new ArrayList<>();
        if (gamelist == null || gamelist.size() == 0) {
            return list;
        }

        list.addAll(gamelist);
        Iterator<MainFunctionItem> iterator;
        MainFunctionItem item;
        //删除当前游戏、带包名的游戏和未解锁游戏
        for (iterator = list.iterator(); iterator.hasNext(); ) {
            item = iterator.next();
            //不需要显示当前游戏
            if (curGameId > 0 && item.getId() == curGameId) {
                iterator.remove();
            } else if (!TextUtils.isEmpty(item.packageName)) {
                //带包名的游戏不需要显示
                iterator.remove();
            } //未解锁游戏不需要显示
            else if (item.lock > 0 && !unlockList.contains(item.getId())) {
                iterator.remove();
            }
        }
        return list;
    }

    /**
     * One candidate picked at random; no candidate gives an empty list.
     */
    public static List<MainFunctionItem> getRandromGame(long curGameId) {
        ArrayList<MainFunctionItem> list = getOtherGameList(curGameId);
        List<MainFunctionItem> outList = new ArrayList<>();
        int size = list.size();
        // 列表为空不需要处理
        if (size == 0) {
            return outList;
        }

        if (size == 1) {
            outList.add(list.get(0));
        } else {
            outList.add(list.get(new Random().nextInt(size)));
        }
        return outList;
    }

    /**
     * Draws random indices until target distinct items have been collected; repeated draws are
     * absorbed by the set, whose notion of distinct comes from MainFunctionItem's equals and
     * hashCode. Count 5 with 3 candidates gives all 3, and a count of 0 or less gives none. The
     * result follows the set's iteration order, not the draw order.
     */
    public static List<MainFunctionItem> getUniqueRandomGames(long curGameId, int count) {
        ArrayList<MainFunctionItem> list = getOtherGameList(curGameId);
        Set<MainFunctionItem> uniqueGames = new HashSet<>(); // 创建一个HashSet来存储唯一的随机游戏
        Random random = new Random();
        // 所需数量不能超过可选游戏数量
        int target = Math.min(count, list.size());

        // 随机选取，直到集合大小达到所需数量
        while (uniqueGames.size() < target) {
            int index = random.nextInt(list.size()); // 生成0到list.size()之间的随机索引

            MainFunctionItem item = list.get(index);
            if (item != null) {
                uniqueGames.add(item); // 将随机位置的游戏添加到集合中
            }
        }

        return new ArrayList<>(uniqueGames); // 将集合转换为ArrayList并返回
    }

    /**
     * Returns null when neither catalogue has been loaded.
     */
    public static ArrayList<MainFunctionItem> getGameList(){
        return gamelist != null ? (ArrayList<MainFunctionItem>) gamelist : (ArrayList<MainFunctionItem>) gamelistLocal;
    }

    /**
     * Saved by InitData; addHis and addUnLock write to SPUtils through it, so they need InitData
     * to have run.
     */
    static Context mContext;

    /**
     * Saved ids are appended to historyList and unlockList, not swapped in. Any exception, such as
     * malformed stored JSON, is caught and printed, and the lists keep whatever was added before
     * it.
     */
    public static void InitData(Context context){
        try {
            mContext = context;
            // 先获取本地静态游戏列表
            getLocalGameList(context);
            // 获取已玩过的游戏和已解锁的游戏
            String historyJson = (String) SPUtils.get(context, "game_history","");
            String unlockJson = (String) SPUtils.get(context, "game_unlock","");
            Gson gson = new Gson();

            long[] historyIds = gson.fromJson(historyJson, long[].class);
            long[] unlockIds = gson.fromJson(unlockJson, long[].class);
            if (historyIds != null) {
                for (long item : historyIds) {
                    historyList.add(item);
                }
            }

            if (unlockIds != null) {
                for (long item : unlockIds) {
                    unlockList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each new id rewrites the whole history as a JSON array under "game_history", so the stored
     * order is first-play order.
     */
    public static void addHis(long id){
        if (!historyList.contains(id)){
            historyList.add(id);
            String json = new Gson().toJson(historyList);
            SPUtils.put(mContext, "game_history", json);
        }
    }

    /**
     * The full unlock list is persisted under "game_unlock" only on the first unlock of an id,
     * while removal from lockList happens whether or not the id was already unlocked.
     */
    public static void addUnLock(long id){
        if (!unlockList.contains(id)){
            unlockList.add(id);
            String json = new Gson().toJson(unlockList);
            SPUtils.put(mContext, "game_unlock", json);
        }
        if (lockList.contains(id)){
            lockList.remove(Long.valueOf(id));
        }
    }

    public static boolean isGameUnLock(long id){
        return unlockList.contains(id);
    }

    public enum GAME_TYPE{
        GAME_TYPE_0,
        GAME_TYPE_1,
        GAME_TYPE_2,
        GAME_TYPE_3,
        GAME_TYPE_4,
        GAME_TYPE_5,
        GAME_TYPE_6,
        GAME_TYPE_7,
        GAME_TYPE_8,
        GAME_TYPE_9,
        GAME_TYPE_10,
    }

    /**
     * Resolves history ids in play order, skipping ids with no entry in gameMap.
     */
    public static ArrayList<MainFunctionItem> getHistory(Context context){
        ArrayList<MainFunctionItem> list = new ArrayList<>();
        for (long id : historyList){
            if (gameMap.containsKey(id)) {
                list.add(gameMap.get(id));
            }
        }
        return list;
    }

    public static MainFunctionItem getMainFunctionItem(long id){
        if (gameMap.containsKey(id)) {
            return gameMap.get(id);
        }
        return null;
    }

    public static int getLockGameCount(){
        return lockList.size();
    }

    /**
     * A game of gameMap picked at random, whatever its id.
     */
    public static MainFunctionItem getRandomMainFunctionItem(){
        if (gameMap.size() == 0){
            return null;
        }
        Random random = new Random();
        int i = random.nextInt(gameMap.size());
        // Copies the map values on every call; the pick is uniform over the entries.
        return new ArrayList<>(gameMap.values()).get(i);
    }

    /**
     * Unlocks up to Num random locked games and returns their items. When Num exceeds the locked
     * count every locked id is taken; otherwise Num ids are drawn.
     */
    public static List<MainFunctionItem> unlockRandomGames(int Num) {
        if (lockList.isEmpty() || Num <= 0) {
            return new ArrayList<>();
        }
        List<Long> outList = new ArrayList<>(); // 创建一个List来存储选中的游戏id

        if (Num > lockList.size()) { // 大于就全部返回
            outList.addAll(lockList);
        } else { // 数值在范围内返回对应个记录
            Random random = new Random();
            // 随机取出Num个未解锁的游戏
            for (int i = 0; i < Num; i++){
                int length = lockList.size();
                int index = random.nextInt(length); // 生成0到lockList.size()之间的随机索引
                // remove(int) takes the id out by position, so it cannot be drawn twice and the
                // next draw uses the smaller size: with 5 locked and Num 2, the first index is in
                // 0..4 and the second in 0..3.
                long itemId = lockList.remove(index);
                outList.add(itemId); // 将随机位置的游戏id添加到列表中
            }
        }
        // Each id found in gameMap gets lock 0 and is persisted through addUnLock, which also
        // takes it out of lockList in the take-all case; an id missing from gameMap is skipped,
        // though in the random case it has already left lockList.
        List<MainFunctionItem> itemList = new ArrayList<>();
        for (long id : outList){
            MainFunctionItem item = getMainFunctionItem(id);
            if (item != null) {
                item.setLock(0);
                itemList.add(item);
                addUnLock(item.id); // 缓存解锁的记录
            }
        }
        return itemList;
    }
}
