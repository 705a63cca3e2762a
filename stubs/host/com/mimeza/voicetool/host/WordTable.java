/*
 * Stand-in for the cloud text translation: word-by-word through a small table; words it does not
 * know pass unchanged, and the result is marked with the target code, e.g. "[en] hello world".
 */
package com.mimeza.voicetool.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class WordTable {
    static final List<String> LANGS = Arrays.asList("zh", "en", "jp", "kor", "fra", "spa");
    private static final String[][] WORDS = {
            {"你好", "hello", "こんにちは", "안녕하세요", "bonjour", "hola"},
            {"谢谢", "thanks", "ありがとう", "감사합니다", "merci", "gracias"},
            {"世界", "world", "世界", "세계", "monde", "mundo"},
            {"我", "I", "私", "나", "je", "yo"},
            {"你", "you", "あなた", "너", "tu", "tú"},
            {"是", "is", "です", "이다", "est", "es"},
            {"好", "good", "良い", "좋다", "bon", "bueno"},
            {"今天", "today", "今日", "오늘", "aujourd'hui", "hoy"},
            {"天气", "weather", "天気", "날씨", "temps", "tiempo"},
            {"语音", "speech", "音声", "음성", "parole", "voz"},
            {"静音", "silence", "無音", "무음", "silence", "silencio"},
            {"秒", "seconds", "秒", "초", "secondes", "segundos"},
            {"分贝", "dB", "デシベル", "데시벨", "dB", "dB"},
            {"图片", "image", "画像", "이미지", "image", "imagen"},
            {"红色", "red", "赤", "빨간색", "rouge", "rojo"},
            {"绿色", "green", "緑", "초록색", "vert", "verde"},
            {"蓝色", "blue", "青", "파란색", "bleu", "azul"},
            {"黄色", "yellow", "黄色", "노란색", "jaune", "amarillo"},
            {"白色", "white", "白", "흰색", "blanc", "blanco"},
            {"黑色", "black", "黒", "검은색", "noir", "negro"},
            {"灰色", "gray", "灰色", "회색", "gris", "gris"},
            {"明亮", "bright", "明るい", "밝은", "clair", "claro"},
            {"昏暗", "dark", "暗い", "어두운", "sombre", "oscuro"},
            {"中文", "Chinese", "中国語", "중국어", "chinois", "chino"},
            {"英语", "English", "英語", "영어", "anglais", "inglés"},
    };

    private WordTable() {
    }

    /** The source language: the given code, or for "auto" guessed from the script. */
    static String detect(String text, String from) {
        if (from != null && !from.isEmpty() && !from.equals("auto")) return from;
        if (text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HANGUL)) return "kor";
        if (text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HIRAGANA
                || Character.UnicodeScript.of(c) == Character.UnicodeScript.KATAKANA)) return "jp";
        if (text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)) return "zh";
        // With "auto", any text lacking Hangul, kana or Han is taken as English, so French or
        // Spanish input is not recognised, unlike a real detector.
        return "en";
    }

    static String word(int row, String lang) {
        int i = LANGS.indexOf(lang);
        return i < 0 ? null : WORDS[row][i];
    }

    private static boolean spaced(String lang) {
        return !(lang.equals("zh") || lang.equals("jp") || lang.equals("cht") || lang.equals("yue") || lang.equals("wyw"));
    }

    static String translate(String text, String from, String to) {
        String src = detect(text, from);
        int si = LANGS.indexOf(src), ti = LANGS.indexOf(to);
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            int best = -1, bestLen = 0;
            // A source or target code outside these six translates nothing here: with no source
            // column no word matches, and with no target column matched words stay as written.
            for (int r = 0; si >= 0 && r < WORDS.length; r++) {
                String w = WORDS[r][si];
                int end = i + w.length();
                if (w.length() > bestLen && text.regionMatches(true, i, w, 0, w.length())
                        && (!spaced(src) || end == text.length() || !Character.isLetter(text.charAt(end)))) {
                    best = r;
                    bestLen = w.length();
                }
            }
            if (best >= 0) {
                out.add(ti >= 0 ? WORDS[best][ti] : text.substring(i, i + bestLen));
                i += bestLen;
            } else if (Character.isLetterOrDigit(c) && (spaced(src) || c < 128)) {
                int j = i;
                while (j < text.length() && (Character.isLetterOrDigit(text.charAt(j)) || text.charAt(j) == '\'')
                        && (spaced(src) || text.charAt(j) < 128)) j++;
                out.add(text.substring(i, j));
                i = j;
            } else {
                out.add(punct(String.valueOf(c), spaced(to)));
                i++;
            }
        }
        StringBuilder sb = new StringBuilder("[" + to + "] ");
        for (int k = 0; k < out.size(); k++) {
            String t = out.get(k);
            boolean p = t.length() == 1 && !Character.isLetterOrDigit(t.charAt(0));
            if (k > 0 && spaced(to) && !p) sb.append(' ');
            sb.append(t);
        }
        return sb.toString();
    }

    private static String punct(String p, boolean latin) {
        String cjk = "，。！？：；", asc = ",.!?:;";
        int i = latin ? cjk.indexOf(p) : asc.indexOf(p);
        if (i < 0) return p;
        return String.valueOf(latin ? asc.charAt(i) : cjk.charAt(i));
    }
}
