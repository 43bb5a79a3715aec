#!/usr/bin/env python3
"""Prints the flat dependency list of aar-classes/pom.xml for the libraries in a roots file.

Maven cannot resolve the AndroidX graph (strict version ranges that clash, AARs referenced as jars), so
this walks the POM graph itself, as Gradle would: compile and runtime scopes, no optional, test or
provided dependencies; for every group:artifact the highest version asked for (a root line ending in
"!" forces its version); a Kotlin-multiplatform root (a shell whose code lies in its -android or -jvm
artifact) takes the version of that artifact. POMs are fetched through Maven into the local repository.
Usage: gen-aar-bom.py tools/roots.txt > list.xml
"""
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

REPO = os.environ.get("MAVEN_REPO", os.path.expanduser("~/.m2/repository"))
SKIP_GROUPS = ("org.robolectric",)
ATOMIC = ("androidx.lifecycle", "androidx.collection", "androidx.compose.ui", "androidx.compose.foundation",
          "androidx.compose.animation", "androidx.compose.runtime", "androidx.compose.material", "androidx.room",
          "androidx.datastore", "androidx.activity", "androidx.fragment", "androidx.navigation",
          "androidx.savedstate", "androidx.core")


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(gavs):
    """Brings the POMs of gavs into the local repository in one Maven run."""
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in gavs)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write("<project><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>tmp</artifactId>"
                    f"<version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
        subprocess.run(["mvn", "-q", "-B", "-fae", f"-Dmaven.repo.local={REPO}", "dependency:resolve"],
                       cwd=d, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    for g, a, v in gavs:  # one at a time what the batch could not bring (a missing one fails the batch)
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(["mvn", "-q", "-B", f"-Dmaven.repo.local={REPO}", "dependency:get",
                            f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def strip(tag):
    return tag.split("}")[-1]


def child(el, name):
    for c in el:
        if strip(c.tag) == name:
            return c
    return None


def text(el, name):
    c = child(el, name)
    return c.text.strip() if c is not None and c.text else None


class Pom:
    def __init__(self, g, a, v):
        self.root = ET.parse(pom_path(g, a, v)).getroot()
        self.g, self.a, self.v = g, a, v
        self.packaging = text(self.root, "packaging") or "jar"
        self.props = {"project.version": v, "project.groupId": g, "version": v}
        self.managed = {}
        par = child(self.root, "parent")
        if par is not None:
            pg, pa, pv = text(par, "groupId"), text(par, "artifactId"), text(par, "version")
            fetch([(pg, pa, pv)])
            if os.path.exists(pom_path(pg, pa, pv)):
                parent = Pom(pg, pa, pv)
                self.props.update({k: v2 for k, v2 in parent.props.items() if not k.startswith("project.")})
                self.managed.update(parent.managed)
            self.props["project.parent.version"] = pv
        props = child(self.root, "properties")
        for p in (props if props is not None else []):
            self.props[strip(p.tag)] = (p.text or "").strip()
        dm = child(self.root, "dependencyManagement")
        for d in self.deps_of(child(dm, "dependencies") if dm is not None else None):
            g2, a2, v2, scope, typ = d
            if scope == "import" and typ == "pom" and v2:
                fetch([(g2, a2, v2)])
                if os.path.exists(pom_path(g2, a2, v2)):
                    self.managed.update(Pom(g2, a2, v2).managed)
            elif v2:
                self.managed[(g2, a2)] = v2

    def sub(self, s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s

    def deps_of(self, el):
        out = []
        for d in (el if el is not None else []):
            if text(d, "optional") == "true":
                continue
            g, a = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId"))
            v = text(d, "version")
            out.append((g, a, self.sub(v) if v else None, text(d, "scope") or "compile", text(d, "type") or "jar"))
        return out

    def dependencies(self):
        for g, a, v, scope, typ in self.deps_of(child(self.root, "dependencies")):
            if scope not in ("compile", "runtime"):
                continue
            v = v or self.managed.get((g, a))
            if not v:
                print(f"warning: no version for {g}:{a} in {self.g}:{self.a}:{self.v}", file=sys.stderr)
                continue
            m = re.match(r"^[\[(]([^,\])]*)", v)  # a range: its lower bound ("[1.2]", "[1.2,2)")
            yield g, a, (m.group(1) if m else v)


def main():
    roots, forced = [], {}
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line:
            continue
        g, a, v = line.split(":")
        if v.endswith("!"):
            v = v[:-1]
            forced[(g, a)] = v
        roots.append((g, a, v))
    chosen = {}
    poms = {}
    for _ in range(30):
        asked = {}
        seen = set()
        frontier = []
        for g, a, v in roots:
            asked.setdefault((g, a), set()).add(v)
            frontier.append((g, a))
        while frontier:
            fetch([(g, a, pick(g, a, chosen, forced, asked)) for g, a in frontier])
            nxt = []
            for g, a in frontier:
                if (g, a) in seen:
                    continue
                seen.add((g, a))
                v = pick(g, a, chosen, forced, asked)
                fetch([(g, a, v)])
                if not os.path.exists(pom_path(g, a, v)):
                    print(f"warning: {g}:{a}:{v} not in the repository", file=sys.stderr)
                    continue
                pom = poms.get((g, a, v)) or Pom(g, a, v)
                poms[(g, a, v)] = pom
                for g2, a2, v2 in pom.dependencies():
                    if g2.startswith(SKIP_GROUPS):
                        continue
                    asked.setdefault((g2, a2), set()).add(v2)
                    if (g2, a2) not in seen:
                        nxt.append((g2, a2))
            frontier = nxt
        new = {ga: pick(*ga, {}, forced, asked) for ga in seen}
        # a multiplatform root follows its platform artifact
        for (g, a) in list(new):
            for suffix in ("-android", "-jvm"):
                if (g, a + suffix) in new and vkey(new[(g, a + suffix)]) > vkey(new[(g, a)]):
                    new[(g, a)] = new[(g, a + suffix)]
        # atomic groups move together: every artifact takes the group's highest version where it has one
        for grp in ATOMIC:
            members = [ga for ga in new if ga[0] == grp and ga not in forced]
            if not members:
                continue
            top = max((new[ga] for ga in members), key=vkey)
            fetch([(g, a, top) for g, a in members])
            for g, a in members:
                if os.path.exists(pom_path(g, a, top)):
                    new[(g, a)] = top
        if new == chosen:
            break
        chosen = new
    for (g, a), v in sorted(chosen.items()):
        pom = poms.get((g, a, v)) or Pom(g, a, v)
        typ = "aar" if pom.packaging == "aar" else ("pom" if pom.packaging == "pom" else "jar")
        if typ == "pom":
            continue
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
              + (f"<type>{typ}</type>" if typ != "jar" else "")
              + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
              + "</dependency>")


def pick(g, a, chosen, forced, asked):
    if (g, a) in forced:
        return forced[(g, a)]
    return max(asked.get((g, a), set()) | ({chosen[(g, a)]} if (g, a) in chosen else set()), key=vkey)


if __name__ == "__main__":
    main()
