#!/usr/bin/env python3
"""Recomputes build/compile-excludes.txt: the files of src/main/java that do not compile yet.

Usage: python3 build/compute-excludes.py [--fresh]
  --fresh  start from every file of src/main/java (an empty list); otherwise start from the
           current list, so that the list only shrinks when files are mended.
Each round runs `mvn compile`, reads the Kotlin and javac errors, adds the files that have them to
the list, and repeats until the build is green. Files named in build/compile-keep.txt are never
added (a mended file must stay in; its errors then stop the run instead).
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'compile-excludes.txt')
HEADER = ('# One Ant pattern per line, relative to src/main/java. Listed files are not compiled.\n'
          '# Written by build/compute-excludes.py; the list only shrinks as files are mended.\n')
ERR = re.compile(r'(?:file://)?(?:' + re.escape(ROOT) + r'/)?target/src-main/(\S+?\.(?:kt|java))[:\[]')


def read_list():
    if not os.path.exists(LIST):
        return set()
    return {l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')}


def write_list(s):
    with open(LIST, 'w') as f:
        f.write(HEADER + ''.join(p + '\n' for p in sorted(s)))


def drop_compiled_classes():
    """Deletes the classes compiled from sources, so that a file left out cannot be resolved from a
    class file an earlier build wrote (the libraries' extracted classes stay)."""
    classes = os.path.join(ROOT, 'target', 'classes')
    listed = os.path.join(ROOT, 'target', 'aar', 'work', 'extracted-main.txt')
    if not os.path.exists(listed):
        return
    keep = {l.strip() for l in open(listed)}
    for d, _, files in os.walk(classes):
        for f in files:
            path = os.path.join(d, f)
            if f.endswith('.class') and os.path.relpath(path, classes) not in keep:
                os.remove(path)


def main():
    excl = set() if '--fresh' in sys.argv else read_list()
    keep_file = os.path.join(ROOT, 'build', 'compile-keep.txt')
    keep = {l.strip() for l in open(keep_file)} if os.path.exists(keep_file) else set()
    rnd = 0
    while True:
        rnd += 1
        write_list(excl)
        drop_compiled_classes()
        r = subprocess.run(['mvn', '-B', '-q', 'compile', '-Dkotlin.compiler.daemon=false'], cwd=ROOT,
                           capture_output=True, text=True)
        out = r.stdout + r.stderr
        bad = {m.group(1) for line in out.splitlines() if 'ERROR' in line or line.startswith('e:')
               for m in [ERR.search(line)] if m}
        print(f'round {rnd}: exit {r.returncode}, {len(bad)} files with errors, {len(excl)} excluded', flush=True)
        if r.returncode == 0:
            return 0
        new = bad - excl - keep
        if not new:
            print(out[-6000:])
            print('build fails but no new file to leave out' + (' (kept: ' + ', '.join(sorted(bad & keep)) + ')' if bad & keep else ''))
            return 1
        excl |= new


if __name__ == '__main__':
    sys.exit(main())
