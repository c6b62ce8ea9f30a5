#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources.

1. Copies the sources that compile (src/main/java and stubs/*, less the pom's build.excludes) to target/src-main,
   where kotlinc and javac read them; other files of stubs/* go to target/classes.
2. Puts the classes of every AAR on the class paths: target/classes, or target/test-classes for test-only AARs.
3. Merges AndroidManifest.xml with the libraries' manifests (AGP's manifest merger).
4. Compiles and links the resources with Debian's aapt2 against its API-29 framework-res.apk.
5. Writes R for the app and for every library package with an R.txt, compiles them into target/classes.
6. Writes Robolectric's test_config.properties.
Arguments: app package, the exclude list, the merger's class path."""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

app_pkg, excludes, merger_cp = sys.argv[1], sys.argv[2].split(), sys.argv[3]
base = os.getcwd()
T = os.path.join(base, "target")
CLASSES, TEST_CLASSES = f"{T}/classes", f"{T}/test-classes"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(f"failed: {' '.join(cmd[:3])} ...\n{r.stdout}\n{r.stderr}")
    return r.stdout


def copy_sources():
    out = f"{T}/src-main"
    shutil.rmtree(out, ignore_errors=True)
    roots = [("src/main/java", True)] + [(d, False) for d in sorted(glob.glob("stubs/*")) if os.path.isdir(d)]
    for root, excludable in roots:
        for d, _, files in os.walk(root):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), root)
                if excludable and any(fnmatch.fnmatch(rel, e) or rel.startswith(e.rstrip("/") + "/") for e in excludes):
                    continue
                if f.endswith(".md"):
                    continue
                dest = out if f.endswith((".java", ".kt")) else CLASSES
                os.makedirs(os.path.dirname(os.path.join(dest, rel)), exist_ok=True)
                shutil.copy2(os.path.join(d, f), os.path.join(dest, rel))


def read(path):
    return open(path).read().strip().split(os.pathsep) if os.path.exists(path) else []


def unpack_aars():
    aars = [a for a in read(f"{T}/aars.txt") if a]
    main = set(read(f"{T}/aars-main.txt"))
    stamp = f"{T}/aar/.stamp"
    key = "\n".join(aars)
    if os.path.exists(stamp) and open(stamp).read() == key:
        return aars
    shutil.rmtree(f"{T}/aar", ignore_errors=True)
    for i, aar in enumerate(aars):
        name = os.path.basename(aar)[:-4]
        d = f"{T}/aar/{i:03d}-{name}"
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        dest = CLASSES if aar in main else TEST_CLASSES
        for jar in [f"{d}/classes.jar"] + glob.glob(f"{d}/libs/*.jar"):
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith("/") or n == "module-info.class" or n.startswith("META-INF/versions") \
                            or re.match(r"META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$", n):
                        continue
                    z.extract(n, dest)
    open(stamp, "w").write(key)
    return aars


def libraries(aars):
    main = set(read(f"{T}/aars-main.txt"))
    return [(a, f"{T}/aar/{i:03d}-{os.path.basename(a)[:-4]}") for i, a in enumerate(aars) if a in main]


def merge_manifest(libs):
    os.makedirs(f"{T}/android", exist_ok=True)
    mans = [f"{d}/AndroidManifest.xml" for _, d in libs if os.path.exists(f"{d}/AndroidManifest.xml")]
    run("java", "-cp", merger_cp, "com.android.manifmerger.Merger", "--main", "src/main/AndroidManifest.xml",
        "--libs", os.pathsep.join(mans), "--property", f"PACKAGE={app_pkg}", "--remove-tools-declarations",
        "--out", f"{T}/android/AndroidManifest.xml")


def link_resources(libs):
    flat = f"{T}/android/flat"
    os.makedirs(flat, exist_ok=True)
    inputs = []
    for aar, d in libs:
        if os.path.isdir(f"{d}/res") and os.listdir(f"{d}/res"):
            z = f"{flat}/{os.path.basename(d)}.zip"
            if not os.path.exists(z):
                run("aapt2", "compile", "--dir", f"{d}/res", "-o", z)
            inputs.append(z)
    app = f"{flat}/app.zip"
    if os.path.exists(app):
        os.remove(app)
    run("aapt2", "compile", "--dir", "src/main/res", "-o", app)
    cmd = ["aapt2", "link", "-o", f"{T}/android/resources.ap_", "-I", FRAMEWORK,
           "--manifest", f"{T}/android/AndroidManifest.xml", "--warn-manifest-validation", "--auto-add-overlay",
           "--output-text-symbols", f"{T}/android/R.txt"]
    for z in inputs[::-1] + [app]:   # the library list is dependents first: link dependencies first, the app last
        cmd += ["-R", z]
    run(*cmd)


def write_r(libs):
    symbols = {}   # (type, name) -> line of R.txt
    for line in open(f"{T}/android/R.txt"):
        p = line.split(None, 3)
        symbols[(p[1], p[2])] = p
    packages = {app_pkg: set(symbols)}
    for _, d in libs:
        rtxt, man = f"{d}/R.txt", f"{d}/AndroidManifest.xml"
        if os.path.exists(rtxt) and os.path.getsize(rtxt) and os.path.exists(man):
            pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
            names = {(l.split()[1], l.split()[2]) for l in open(rtxt) if l.strip()}
            packages.setdefault(pkg, set()).update(n for n in names if n in symbols)
    src = f"{T}/android/r-src"
    shutil.rmtree(src, ignore_errors=True)
    files = []
    for pkg, names in packages.items():
        types = {}
        for t, n in sorted(names):
            types.setdefault(t, []).append(symbols[(t, n)])
        body = []
        for t, rows in types.items():
            body.append(f"  public static final class {t} {{")
            for kind, _, name, value in rows:
                value = value.strip()
                if kind == "int[]":
                    body.append(f"    public static final int[] {name} = {value};")
                else:
                    body.append(f"    public static final int {name} = {value};")
            body.append("  }")
        path = f"{src}/{pkg.replace('.', '/')}/R.java"
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write(f"package {pkg};\n\npublic final class R {{\n" + "\n".join(body) + "\n}\n")
        files.append(path)
    run("javac", "--release", "17", "-nowarn", "-d", CLASSES, *files)


def test_config():
    d = f"{TEST_CLASSES}/com/android/tools"
    os.makedirs(d, exist_ok=True)
    lines = [f"android_merged_manifest={T}/android/AndroidManifest.xml",
             f"android_resource_apk={T}/android/resources.ap_", f"android_custom_package={app_pkg}"]
    if os.path.isdir("src/main/assets"):
        lines.append(f"android_merged_assets={base}/src/main/assets")
    open(f"{d}/test_config.properties", "w").write("\n".join(lines) + "\n")


os.makedirs(CLASSES, exist_ok=True)
copy_sources()
libs = libraries(unpack_aars())
merge_manifest(libs)
link_resources(libs)
write_r(libs)
test_config()
