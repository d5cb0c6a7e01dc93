package com.zalterix.meet;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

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
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout", field.getName() + ".xml").exists()) {
                continue; // a library's layout
            }
            try {
                inflater.inflate(field.getInt(null), parent, false);
            } catch (Throwable e) {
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
            Matcher layout = Pattern.compile("R\\.layout\\.(\\w+)").matcher(code + new String(Files.readAllBytes(bound), StandardCharsets.UTF_8));
            while (layout.find()) {
                String name = layout.group(1);
                if (!new File("src/main/res/layout", name + ".xml").exists()) {
                    continue;
                }
                View root = inflated.computeIfAbsent(name, n -> LayoutInflater.from(activity).inflate(
                        activity.getResources().getIdentifier(n, "layout", activity.getPackageName()), new FrameLayout(activity), false));
                for (Matcher use = TYPED_USE.matcher(code); use.find(); ) {
                    String id = use.group(3) != null ? use.group(3) : use.group(4);
                    String type = (use.group(1) != null ? use.group(1) : use.group(2) != null ? use.group(2) : use.group(5)).replaceAll(".*\\.", "");
                    View view = root.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
                    Class<?> c = view == null ? null : view.getClass();
                    while (c != null && !c.getSimpleName().equals(type)) {
                        c = c.getSuperclass();
                    }
                    if (view != null && c == null) {
                        wrong.add(name + "/" + id + " is " + view.getClass().getSimpleName() + ", " + source.getFileName() + " takes it as " + type);
                    }
                }
            }
        }
        assertTrue(String.join("\n", new HashSet<>(wrong)), wrong.isEmpty());
    }
}
