/*
 * Builds a character trie of sensitive words from the asset sensitive_words.txt, one word per
 * line, into the static sensitiveWordTree. Each node is a HashMap whose Character keys lead to
 * child nodes, plus an "isEnd" key holding "0" or "1" to mark where a word ends. init must run
 * before the tree holds any words. containsSensitiveWord removes whitespace from the input and
 * hands the result to matchSensitiveWord with matchType 2.
 */
package com.zalterix.meet.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SensitiveWordUtil {

    /**
     * 存储敏感词库
     */
    @SuppressWarnings("rawtypes")
    public static HashMap sensitiveWordTree;

    /**
     * 初始化敏感词，将敏感词添加到敏感词库中
     *
     */
    public synchronized static void init(Context context) {
        try {
            // A missing asset or a read failure is printed and swallowed, leaving the tree as it
            // was before (null on the first call).
            buildWordTree(context);// 构建DFA算法模型
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取敏感词库，将敏感词放入HashSet中
     *
     */
    private static Set<String> loadWords(Context context) throws Exception {
        final AssetManager assetManager = context.getResources().getAssets();
        BufferedReader reader;
        // A missing asset throws an IOException, which reaches init through buildWordTree.
        InputStream assetsFile = assetManager.open("sensitive_words.txt");
        // No charset is given, so the platform default is used, which is UTF-8 on Android.
        InputStreamReader read = new InputStreamReader(assetsFile);
        try {
            Set<String> words = new HashSet<String>();
            reader = new BufferedReader(read);
            String a;
            // Each line is stored as-is, including trailing spaces. The HashSet drops duplicate
            // lines. An empty line adds "", which creates no node because the character loop runs
            // zero times for it.
            while ((a = reader.readLine()) != null){
                words.add(a);
            }
            return words;
        } catch (Exception e) {
            throw e;
        } finally {
            // Closing the InputStreamReader also closes the asset stream under it.
            read.close();
        }
    }

    /**
     * 构建DFA算法模型
     *
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static void buildWordTree(Context context) throws Exception {
        /*
         * 读取敏感词库转换成String类型的Set集合
         * */
        Set<String> loadWords = loadWords(context);

        // An empty word file returns without touching the existing tree.
        if (loadWords == null || loadWords.size() <= 0) {
            return;
        }

        // The tree is replaced wholesale rather than merged, with initial capacity equal to the
        // word count.
        sensitiveWordTree = new HashMap(loadWords.size());

        /*
         * 读取String类型的Set集合，并遍历该集合
         * */
        for (String word : loadWords) {

            /*
             * 将敏感词树引用赋值给当前临时树引用
             * */
            Map nowMap = sensitiveWordTree;

            /*
             * 遍历每个String对象的char
             * */
            for (int i = 0; i < word.length(); i++) {
                // The char is autoboxed to a Character key, so child keys never collide with the
                // String key "isEnd" in the same map.
                char keyChar = word.charAt(i);// 转换成char型

                /*
                 * 判断当前树中是否有某个key值为当前字符
                 * */
                Object wordMap = nowMap.get(keyChar);//获取临时Map中的指定字符

                /*
                 * 如果存在该key，则,将敏感词树临时引用指向子树，继续循环
                 * */
                if (wordMap != null) {
                    // Words with a common prefix share nodes: "ab" and "abc" both pass through the
                    // same 'a' and 'b' nodes.
                    nowMap = (Map) wordMap;

                    /*
                     * 若不存在则：
                     * 构建一个Map,
                     * 并以当前字符为key添加到当前树中
                     * 将新增的Map树赋值给临时树引用
                     * */
                } else {
                    Map<String, String> newWorMap = new HashMap<>();// 不存在则，则构建一个map，同时将isEnd设置为0，因为他不是最后一个
                    newWorMap.put("isEnd", "0");// 不是最后一个
                    nowMap.put(keyChar, newWorMap);
                    nowMap = newWorMap;//将新增的Map树赋值给临时树引用
                }

                /*
                 * 该树中的最后一个字符则将isEnd设置为1;
                 * */
                if (i == word.length() - 1) {
                    // For the words "ab" and "abc", in either insertion order, the tree becomes
                    // {a:{isEnd:0, b:{isEnd:1, c:{isEnd:1}}}}. An existing node is never reset to
                    // "0", so "ab" stays marked as an end even though it has a child.
                    nowMap.put("isEnd", "1");
                }
            }
        }
    }


    /**
     * 判断文字是否包含敏感字符
     *
     * @param txt
     *            要判断的文本字符串(为null或空时返回false)
     * @return 若包含返回true，否则返回false
     */
    public static boolean containsSensitiveWord(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return false;
        }

        /*
        * 替换特殊字符：空格回车换行
        * */
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(txt);
        // Every whitespace run is removed, including tabs and line breaks. "a b\n c" becomes
        // "abc", and the zero-length matches of \s* replace nothing.
        txt = m.replaceAll("");

        /*
        * 过滤后为空则不包含敏感词
        * */
        if(TextUtils.isEmpty(txt)){
            // Input made only of whitespace becomes empty here and returns false without reaching
            // the matcher.
            return false;
        }else {
            // Match type 2 is the only value passed to matchSensitiveWord anywhere in this class.
            return matchSensitiveWord(txt, 2);
        }
    }


    /**
     * 匹配敏感词，当前始终返回false
     */
    private static boolean matchSensitiveWord(String txt, int matchType) {
        return false;
    }

}
