#!/usr/bin/env python3
"""Dev-time tool (the build does not run it): resolves the Android libraries of tools/roots.txt the way Gradle
does (highest version of each group:artifact wins, ranges taken at their lower bound) and writes the result as a
flat list of dependencies, each with its real type (aar/jar) and all its own dependencies excluded, between the
BEGIN/END LOCKED DEPENDENCIES markers of pom.xml.  roots.txt lines: `g:a:v` (a root), `force g:a:v`, `drop g:a`,
`test g:a:v` (a root resolved after the main ones, whose new artifacts get test scope)."""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"

def pom_text(g, a, v):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        os.makedirs(os.path.dirname(local), exist_ok=True)
        try:
            data = urllib.request.urlopen(f"{REPO}/{path}").read()
        except Exception as e:
            raise SystemExit(f"{g}:{a}:{v}: {e}")
        open(local, "wb").write(data)
    return open(local, "rb").read()

def key(v):
    out = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 1, "rc": 1.5}.get(re.sub(r"\d+", "", p).lower(), 1.8)
            out.append((1, rank, p))
    out += [(1.9, 0, "")]
    return out

def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

_models = {}
def model(g, a, v):
    """Returns (props, managed {ga: version}, deps [(g,a,v,scope,optional,type)], packaging)."""
    if (g, a, v) in _models:
        return _models[(g, a, v)]
    root = ET.fromstring(pom_text(g, a, v))
    props, managed = {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        pp, pm, _, _ = model(text(par, "groupId"), text(par, "artifactId"), text(par, "version"))
        props.update(pp); managed.update(pm)
    props.update({"project.version": v, "version": v, "project.groupId": g, "pom.version": v})
    pr = root.find(NS + "properties")
    if pr is not None:
        for p in pr:
            props[p.tag.replace(NS, "")] = (p.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    if dm is not None:
        for d in dm:
            dg, da, dv = sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version"))
            if text(d, "scope") == "import" and dv:
                managed.update(model(dg, da, lower(dv))[1])
            elif dv:
                managed[(dg, da)] = lower(dv)
    deps = []
    ds = root.find(NS + "dependencies")
    if ds is not None:
        for d in ds:
            dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
            dv = sub(text(d, "version")) or managed.get((dg, da))
            deps.append((dg, da, lower(dv) if dv else None, text(d, "scope") or "compile",
                         text(d, "optional") == "true", text(d, "type")))
    res = (props, managed, deps, text(root, "packaging") or "jar")
    _models[(g, a, v)] = res
    return res

def lower(v):
    m = re.match(r"[\[(]([^,\])]*)", v)
    return m.group(1).strip() if m else v

_avail = {}
def available(g, a, v):
    """The registry serves only some versions: a missing one becomes the next served one above it."""
    if (g, a, v) in _avail:
        return _avail[(g, a, v)]
    if os.path.exists(os.path.join(CACHE, g.replace(".", "/"), a, v, f"{a}-{v}.pom")):
        _avail[(g, a, v)] = v
        return v
    meta = urllib.request.urlopen(f"{REPO}/{g.replace('.', '/')}/{a}/maven-metadata.xml").read().decode()
    vs = re.findall(r"<version>([^<]+)</version>", meta)
    if v in vs:
        r = v
    else:
        up = sorted((x for x in vs if key(x) > key(v) and not re.search(r"alpha|beta|rc", x)), key=key)
        r = up[0] if up else sorted(vs, key=key)[-1]
        print(f"  {g}:{a}:{v} not served, taking {r}", file=sys.stderr)
    _avail[(g, a, v)] = r
    return r

def resolve(roots, forced, dropped, start=None):
    sel = dict(start or {})
    changed = True
    while changed:
        changed = False
        seen, todo = set(), [(g, a, v) for g, a, v in roots]
        reach = {}
        while todo:
            g, a, v = todo.pop()
            ga = (g, a)
            if ga in dropped:
                continue
            v = available(g, a, forced.get(ga, v))
            if ga not in sel or key(v) > key(sel[ga]):
                sel[ga] = v; changed = True
            v = sel[ga]
            if (ga, v) in seen:
                continue
            seen.add((ga, v)); reach[ga] = v
            for dg, da, dv, scope, opt, _ in model(g, a, v)[2]:
                if scope in ("compile", "runtime") and not opt and dv:
                    todo.append((dg, da, dv))
    return {ga: sel[ga] for ga in reach}

def main(roots_file, pom):
    roots, tests, forced, dropped = [], [], {}, set()
    for line in open(roots_file):
        w = line.split("#")[0].split()
        if not w:
            continue
        if w[0] == "force":
            g, a, v = w[1].split(":"); forced[(g, a)] = v; roots.append((g, a, v))
        elif w[0] == "drop":
            dropped.add(tuple(w[1].split(":")))
        elif w[0] == "test":
            tests.append(tuple(w[1].split(":")))
        else:
            roots.append(tuple(w[0].split(":")))
    main_sel = resolve(roots, forced, dropped)
    pinned = dict(forced); pinned.update(main_sel)
    test_sel = resolve(tests, pinned, dropped) if tests else {}
    out = []
    for ga, v in list(main_sel.items()) + [(ga, v) for ga, v in test_sel.items() if ga not in main_sel]:
        pk = model(ga[0], ga[1], v)[3]
        typ = "aar" if pk == "aar" else "jar"
        if pk == "pom":
            continue
        scope = "" if ga in main_sel else "<scope>test</scope>"
        t = "<type>aar</type>" if typ == "aar" else ""
        out.append(f"    <dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId><version>{v}</version>{t}{scope}"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    out.sort()
    s = open(pom).read()
    s = re.sub(r"(<!-- BEGIN LOCKED DEPENDENCIES -->\n).*?(\s*<!-- END LOCKED DEPENDENCIES -->)",
               lambda m: m.group(1) + "\n".join(out) + m.group(2), s, flags=re.S)
    open(pom, "w").write(s)
    print(len(out), "locked")

if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
