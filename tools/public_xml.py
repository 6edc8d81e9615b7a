#!/usr/bin/env python3
"""Writes src/main/res/values/ids.xml (every @+id the layouts name) and public.xml (every resource
that res/ defines, pinned to its id in the hand-kept R.java). Fails on a name R.java lacks."""
import os, re, sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
RES = os.path.join(ROOT, 'src/main/res')
R_JAVA = os.path.join(ROOT, 'src/main/java/com/qh/aixining/R.java')

def r_ids():
    ids, cur = {}, None
    for m in re.finditer(r'class\s+(\w+)|public static final int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;',
                         open(R_JAVA, encoding='utf-8').read()):
        if m.group(1):
            cur = m.group(1)
        else:
            ids[(cur, m.group(2))] = int(m.group(3), 0)
    return ids

def defined():
    found, new_ids = set(), set()
    for d in sorted(os.listdir(RES)):
        path = os.path.join(RES, d)
        rtype = d.split('-')[0]
        for f in sorted(os.listdir(path)):
            text = open(os.path.join(path, f), encoding='utf-8', errors='replace').read() \
                if f.endswith('.xml') else ''
            if rtype == 'values':
                if f in ('public.xml', 'ids.xml'):
                    continue
                for tag, name in re.findall(r'<(string|color|dimen|bool|integer|string-array|integer-array|array|style|attr|item|plurals|declare-styleable)\b[^>]*?\bname="([^"]+)"', text):
                    if tag == 'declare-styleable':
                        continue
                    if tag == 'item':
                        t = re.search(r'<item\b[^>]*?\bname="%s"[^>]*?\btype="(\w+)"' % re.escape(name), text) \
                            or re.search(r'<item\b[^>]*?\btype="(\w+)"[^>]*?\bname="%s"' % re.escape(name), text)
                        if not t:
                            continue
                        tag = t.group(1)
                    if tag == 'attr' and name.startswith('android:'):
                        continue
                    tag = {'string-array': 'array', 'integer-array': 'array', 'plurals': 'plurals'}.get(tag, tag)
                    found.add((tag, name.replace('.', '_') if tag != 'style' else name))
            else:
                found.add((rtype, f.split('.')[0]))
                new_ids.update(re.findall(r'@\+id/(\w+)', text))
    return found, new_ids

def main():
    ids = r_ids()
    found, new_ids = defined()
    found |= {('id', n) for n in new_ids}
    with open(os.path.join(RES, 'values/ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in sorted(new_ids):
            f.write('    <item type="id" name="%s" />\n' % n)
        f.write('</resources>\n')
    missing = [k for k in sorted(found) if (k[0], k[1].replace('.', '_')) not in ids]
    if missing:
        sys.exit('not in R.java: ' + ', '.join('%s/%s' % k for k in missing))
    with open(os.path.join(RES, 'values/public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for t, n in sorted(found, key=lambda k: ids[(k[0], k[1].replace('.', '_'))]):
            f.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, ids[(t, n.replace('.', '_'))]))
        f.write('</resources>\n')

main()
