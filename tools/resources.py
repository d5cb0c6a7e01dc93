#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): the AARs and the resources.

1. Unzips each AAR that maven-dependency-plugin listed in target/aars.txt to target/aars/NAME, and its
   classes.jar and libs/*.jar into target/classes (Maven puts no .aar on a classpath).
2. Copies each AAR's res/ to target/aar-res/NAME, rewritten into what Debian's aapt (v1) reads.
3. Runs aapt over src/main/res, stubs/lib/res and the AARs' res/ (the first has the highest priority):
   target/resources.ap_, target/R.txt and the final R of com.zalterix.meet (with its copies for
   com.zalterix.meetlib and org.webrtc).
4. Writes each library's R, non-final, with its own symbols and the values of target/R.txt.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.zalterix.meet"
EXTRA_PACKAGES = ["com.zalterix.meetlib", "org.webrtc"]
MAX_API = 29  # framework-res.apk of android-framework-res


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def unpack(aar):
    parts = aar.split(os.sep)
    name = "%s-%s" % (parts[-3], parts[-2])
    out = os.path.join(T, "aars", name)
    stamp = os.path.join(out, ".done")
    if newer(aar, stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(stamp, "w").close()
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.startswith("META-INF/") or n.endswith("/"):
                    continue
                z.extract(n, classes)
    return name, out


# ---- rewrites of AAR resources for aapt v1 ----
QUAL_API = re.compile(r"-v(\d+)$")


def rewrite_values(text, macros):
    # <macro name="x">@y</macro> (material) is inlined where @macro/x is used
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[m.group(1)] = m.group(2).strip()
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    # <id name="x"/> -> <item type="id" name="x"/>
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # format= on an android: attr inside declare-styleable
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    # <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction">
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # android:lStar (core >= 1.9) is not in API 29: a local attr, the styleable keeps its field name
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="lStar" format="float"/>', text)
    text = re.sub(r'<item name="android:lStar">', '<item name="lStar">', text)
    return text


def strip_unknown_android_attrs(text, known):
    def repl(m):
        return "" if m.group(2) not in known else m.group(0)
    text = re.sub(r'\s*<item name="android:([A-Za-z_]+)"[^>]*>(?:[^<]*)</item>',
                  lambda m: "" if m.group(1) not in known else m.group(0), text)
    text = re.sub(r'\s*<attr name="android:([A-Za-z_]+)"\s*/>',
                  lambda m: "" if m.group(1) not in known else m.group(0), text)
    text = re.sub(r'\s+android:([A-Za-z_]+)="[^"]*"',
                  lambda m: "" if m.group(1) not in known else m.group(0), text)
    return text


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z_]+):", out))


def copy_res(name, src, dst, known, macros):
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    for d in sorted(os.listdir(src)):
        m = QUAL_API.search(d)
        if m and int(m.group(1)) > MAX_API:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, t)
                continue
            with open(s, encoding="utf-8") as fh:
                text = fh.read()
            if d.startswith("values"):
                text = rewrite_values(text, macros)
            text = strip_unknown_android_attrs(text, known)
            with open(t, "w", encoding="utf-8") as fh:
                fh.write(text)


def inline_macros(dirs, macros):
    if not macros:
        return
    for root in dirs:
        for dp, _, fs in os.walk(root):
            for f in fs:
                if not f.endswith(".xml"):
                    continue
                p = os.path.join(dp, f)
                with open(p, encoding="utf-8") as fh:
                    text = fh.read()
                new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                if new != text:
                    with open(p, "w", encoding="utf-8") as fh:
                        fh.write(new)


def declare_forward_ids(dirs):
    """aapt v1 wants @id/x declared before a layout refers to it: declare each one up front."""
    ids = set()
    for root in dirs:
        for dp, _, fs in os.walk(root):
            for f in fs:
                if f.endswith(".xml"):
                    with open(os.path.join(dp, f), encoding="utf-8") as fh:
                        ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', fh.read()))
    d = os.path.join(dirs[0], "values")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "zz_forward_ids.xml"), "w") as fh:
        fh.write("<resources>\n%s</resources>\n" % "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))


def read_symbols(path):
    """R.txt -> {(type, name): (javatype, value)}"""
    out = {}
    with open(path) as fh:
        for line in fh:
            jt, typ, name, value = line.rstrip("\n").split(" ", 3)
            out[(typ, name)] = (jt, value)
    return out


def write_library_r(package, symbols, final):
    types = {}
    for (typ, name), (jt, _) in symbols.items():
        types.setdefault(typ, []).append((name, jt))
    lines = ["package %s;" % package, "", "public final class R {"]
    for typ in sorted(types):
        lines.append("  public static final class %s {" % typ)
        for name, jt in sorted(types[typ]):
            if (typ, name) in final:
                value = final[(typ, name)][1]
            else:  # dropped with a -v30+ folder or an unknown android: attr: a placeholder
                value = "{ }" if jt == "int[]" else "0"
            if jt == "int[]":
                value = "new int[] " + value
            lines.append("    public static %s %s = %s;" % (jt, name, value))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(T, "generated-sources", "r", *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as fh:
        fh.write("\n".join(lines) + "\n")


def main():
    os.makedirs(os.path.join(T, "empty"), exist_ok=True)
    with open(os.path.join(T, "aars.txt")) as fh:
        aars = [p for p in fh.read().strip().split(os.pathsep) if p]
    libs = [unpack(a) for a in aars]
    known = framework_attrs()
    macros = {}
    res_dirs = []
    for name, out in libs:
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(T, "aar-res", name)
            copy_res(name, res, dst, known, macros)
            res_dirs.append(dst)
    inline_macros(res_dirs, macros)
    own = [os.path.join(ROOT, p) for p in ("src/main/res", "stubs/lib/res") if os.path.isdir(os.path.join(ROOT, p))]
    fwd = os.path.join(T, "forward-ids")
    shutil.rmtree(fwd, ignore_errors=True)
    os.makedirs(fwd)
    declare_forward_ids([fwd] + own + res_dirs)
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "--extra-packages", ":".join(EXTRA_PACKAGES),
           "-J", gen, "--output-text-symbols", T, "-F", os.path.join(T, "resources.ap_")]
    for d in own + res_dirs + [fwd]:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(1)
    final = read_symbols(os.path.join(T, "R.txt"))
    packages = {}
    for name, out in libs:
        rtxt = os.path.join(out, "R.txt")
        manifest = os.path.join(out, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        with open(manifest, encoding="utf-8") as fh:
            package = re.search(r'package="([^"]+)"', fh.read()).group(1)
        packages.setdefault(package, {}).update(read_symbols(rtxt))
    for package, symbols in packages.items():
        write_library_r(package, symbols, final)


if __name__ == "__main__":
    main()
