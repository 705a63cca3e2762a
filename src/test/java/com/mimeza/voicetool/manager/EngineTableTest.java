/*
 * Checks the table that maps a language name to a speech engine and an engine code. Every name
 * listed in the engines.json asset is read with Gson into maps and routed through
 * DataManager.getVoiceEngine for both the live type (1) and the file type (2).
 * DataManager.getVoiceEnginCode must then give the expected code for each engine type. The test
 * also checks that a returned code, passed back in as a language, lands on the same row, and that
 * unknown or null input falls back to the default row.
 */
package com.mimeza.voicetool.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimeza.voicetool.baidu.LocalLanguageJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EngineTableTest {
    /**
     * Robolectric's application context, which getVoiceEnginCode needs to read the table.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void everyEngineIsReachedAndEachTypeGivesItsCode() {
        // Live: 1 Baidu, 2 Microsoft, 3 Alibaba (RealtimeRecordActivity); file: 1 Baidu, 2 Alibaba (ShowFileActivity).
        List<Map<String, Object>> rows = new Gson().fromJson(LocalLanguageJson.getJson(ctx, "engines.json"),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        // Tree sets ignore order and duplicates, so any name routed to an unexpected engine adds
        // an extra number and fails the set comparison below.
        Set<Integer> live = new TreeSet<>(), file = new TreeSet<>();
        for (Map<String, Object> row : rows)
            for (Object name : (List<?>) row.get("names")) {
                // Each name is resolved for both types, because the file path offers fewer engines
                // than the live one.
                live.add(DataManager.getVoiceEngine((String) name, 1));
                file.add(DataManager.getVoiceEngine((String) name, 2));
            }
        assertEquals(new TreeSet<>(Arrays.asList(1, 2, 3)), live);
        assertEquals(new TreeSet<>(Arrays.asList(1, 2)), file);
        assertEquals(3, DataManager.getVoiceEngine("四川话", 1));
        // The expected codes are listed in the same order as the language and type lookups beside
        // them; types 3 and 4 are checked only through the codes.
        assertEquals(Arrays.asList("1537", "zh-SC", "ja-JP", "80001", "en-US", "zh", "jp", "zh-CN", "en-US"),
                Arrays.asList(code("普通话", 1), code("四川话", 1), code("日语", 1), code("普通话", 2),
                        code("英语", 2), code("中文", 3), code("日语", 3), code("中文", 4), code("英语", 4)));

        // A live code handed on as the file's language finds its row again (RealtimeRecordActivity passes pid).
        for (String lang : new String[]{"普通话", "英语", "四川话", "日语"}) {
            String pid = code(lang, 1);
            // A code given as the language must come back unchanged, so a screen that passes the
            // code on as a language still resolves correctly.
            assertEquals(pid, code(pid, 1));
            assertEquals(lang, DataManager.getVoiceEngine(lang, 1), DataManager.getVoiceEngine(pid, 1));
            assertEquals(lang, DataManager.getVoiceEngine(lang, 2), DataManager.getVoiceEngine(pid, 2));
            assertEquals(lang, code(lang, 2), code(pid, 2));
        }
        // Unknown or missing language: the default 普通话 row.
        assertEquals("1537", code("火星语", 1));
        // Null falls to the default row, whose file engine is 1.
        assertEquals(1, DataManager.getVoiceEngine(null, 2));
    }

    private String code(String language, int type) {
        return DataManager.getVoiceEnginCode(language, type, ctx);
    }
}
