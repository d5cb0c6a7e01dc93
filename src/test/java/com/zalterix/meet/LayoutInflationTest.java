/*
 * Checks the app's own layouts and Java sources, read from paths relative to the module directory,
 * so the tests need that directory as the working directory. The first test inflates every layout
 * whose XML is under src/main/res/layout. The second matches typed view lookups in each source
 * with a regex and compares the declared type against the inflated view's class chain. The third
 * finds containers the code makes visible and flags those that inflate with no children. Each test
 * gathers every problem before one assertion, so a single run reports all offending layouts.
 */
package com.zalterix.meet;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 应用自己的每个布局（src/main/res/layout）都能填充：布局里的 View 类、属性和引用的资源都能解析；
 * 代码把布局里的 View 转成的类型（强转、ButterKnife 绑定、带类型的变量），布局里的 View 就是那个类型
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        // R.layout has one static int field per layout, library layouts merged into the app
        // included. Reading them by reflection covers every layout without naming any.
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout", field.getName() + ".xml").exists()) {
                continue; // a library's layout
            }
            try {
                inflater.inflate(field.getInt(null), parent, false);
            } catch (Throwable e) {
                // Inflation errors usually arrive wrapped, for example an InflateException around
                // a ClassNotFoundException. Walking to the deepest cause makes the report name the
                // real problem.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(failed.size() + " layouts do not inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }

    /** (类型) findViewById/getView(R.id.x)，"类型 变量 = getView(R.id.x)"，ButterKnife 的 (R.id.x, ..., 类型.class) */
    private static final Pattern TYPED_USE = Pattern.compile("(?:\\(\\s*([\\w.]*[A-Z]\\w*)\\s*\\)|([\\w.]*[A-Z]\\w*)\\s+\\w+\\s*=)\\s*[\\w.()\\s]*?"
            + "(?:findViewById|getView)\\(\\s*R\\.id\\.(\\w+)\\)|ViewAsType\\(\\w+, R\\.id\\.(\\w+), \"[^\"]*\", ([\\w.]+)\\.class\\)");

    @Test
    public void viewsHaveTheTypesTheCodeTakesThemAs() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Map<String, View> inflated = new HashMap<>();
        List<String> wrong = new ArrayList<>();
        List<Path> sources;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            sources = files.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList());
        }
        for (Path source : sources) {
            String code = new String(Files.readAllBytes(source), StandardCharsets.UTF_8);
            // 布局：这个类（_ViewBinding 则连同它绑定的类）用到的 R.layout
            Path bound = Paths.get(source.toString().replace("_ViewBinding", ""));
            // For X_ViewBinding.java, layout names are taken from both the binding and X.java,
            // since the typed lookups sit in the binding but the R.layout reference is in X. For
            // any other file, bound is the same path, so its text is scanned twice, which only
            // repeats matches.
            Matcher layout = Pattern.compile("R\\.layout\\.(\\w+)").matcher(code + new String(Files.readAllBytes(bound), StandardCharsets.UTF_8));
            while (layout.find()) {
                String name = layout.group(1);
                // Same filter as everyLayoutInflates: only this module's layouts are checked.
                if (!new File("src/main/res/layout", name + ".xml").exists()) {
                    continue;
                }
                // Each layout is inflated once and cached for every later source file that
                // mentions it.
                View root = inflated.computeIfAbsent(name, n -> LayoutInflater.from(activity).inflate(
                        activity.getResources().getIdentifier(n, "layout", activity.getPackageName()), new FrameLayout(activity), false));
                // TYPED_USE matches a cast type (group 1) or a declared variable type (group 2)
                // before a findViewById or getView call whose id is group 3. It also matches a
                // ViewAsType call with the id in group 4 and the class in group 5. Example:
                // "(TextView) findViewById(R.id.title)" gives TextView and title. A type needs an
                // uppercase letter.
                for (Matcher use = TYPED_USE.matcher(code); use.find(); ) {
                    String id = use.group(3) != null ? use.group(3) : use.group(4);
                    // Reduces the type to its simple name, so android.widget.TextView and TextView
                    // compare the same.
                    String type = (use.group(1) != null ? use.group(1) : use.group(2) != null ? use.group(2) : use.group(5)).replaceAll(".*\\.", "");
                    View view = root.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
                    Class<?> c = view == null ? null : view.getClass();
                    // Climbs the superclass chain by simple name, so a declared supertype such as
                    // View or ViewGroup for a LinearLayout is accepted.
                    while (c != null && !c.getSimpleName().equals(type)) {
                        c = c.getSuperclass();
                    }
                    // A null view is not reported, because every typed use in the file is checked
                    // against every layout the file mentions, and the id may belong to another of
                    // them.
                    if (view != null && c == null) {
                        wrong.add(name + "/" + id + " is " + view.getClass().getSimpleName() + ", " + source.getFileName() + " takes it as " + type);
                    }
                }
            }
        }
        // The HashSet folds duplicate lines in the message, such as those from a file scanned
        // twice. The assertion itself checks the full list.
        assertTrue(String.join("\n", new HashSet<>(wrong)), wrong.isEmpty());
    }

    /** 代码显示出来的容器（setVisibility(..VISIBLE..)、setGone/setVisible(R.id.x, ..)）装着它要显示的 View，不是空着、让那些 View 摆在它旁边 */
    @Test
    public void containersTheCodeShowsHoldTheirViews() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A TreeSet keeps the report sorted and free of duplicates.
        Set<String> empty = new TreeSet<>();
        List<Path> sources;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            sources = files.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList());
        }
        for (Path source : sources) {
            // Each class is read together with its _ViewBinding file when one exists, so ids bound
            // there count as the class's own.
            Path binding = Paths.get(source.toString().replace(".java", "_ViewBinding.java"));
            String code = new String(Files.readAllBytes(source), StandardCharsets.UTF_8)
                    + (Files.exists(binding) ? new String(Files.readAllBytes(binding), StandardCharsets.UTF_8) : "");
            Set<String> shown = new HashSet<>();
            // Any id passed straight to setGone or setVisible counts as shown, whatever the second
            // argument is.
            for (Matcher byId = Pattern.compile("(?:setGone|setVisible)\\(R\\.id\\.(\\w+)").matcher(code); byId.find(); ) {
                shown.add(byId.group(1));
            }
            // A field assigned from an expression holding R.id.x counts when the same text calls
            // field.setVisibility with VISIBLE in its arguments. The \b keeps INVISIBLE from
            // matching, but "cond ? VISIBLE : GONE" does match.
            for (Matcher field = Pattern.compile("(\\w+) = [^;]*?R\\.id\\.(\\w+)").matcher(code); field.find(); ) {
                if (Pattern.compile("\\b" + field.group(1) + "\\.setVisibility\\([^;]*\\bVISIBLE\\b").matcher(code).find()) {
                    shown.add(field.group(2));
                }
            }
            for (Matcher layout = Pattern.compile("R\\.layout\\.(\\w+)").matcher(code); layout.find(); ) {
                if (!new File("src/main/res/layout", layout.group(1) + ".xml").exists()) {
                    continue;
                }
                // Unlike the type test, the layout is inflated afresh for each source file that
                // names it.
                View root = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier(layout.group(1), "layout",
                        activity.getPackageName()), new FrameLayout(activity), false);
                for (String id : shown) {
                    View view = root.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
                    // Only ViewGroups that inflate from XML with zero children are reported. An id
                    // absent from this layout yields null and fails the instanceof test, so it is
                    // skipped.
                    if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0 && !(view instanceof RecyclerView)
                            && !view.getClass().getName().startsWith("com.zalterix")) { // 列表和应用自己的控件自己填内容
                        empty.add(layout.group(1) + "/" + id + " (" + source.getFileName() + ")");
                    }
                }
            }
        }
        assertTrue(empty.size() + " containers the code shows are empty:\n" + String.join("\n", empty), empty.isEmpty());
    }
}
