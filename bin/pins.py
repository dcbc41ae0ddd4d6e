#!/usr/bin/env python3
# Writes src/main/res/values/public.xml: every resource that src/main/res ships whose name the first
# commit's hand-written R files held, pinned at that value. Run from the repo root after adding resources.
import re, subprocess, os, glob
FIRST='027aafce9ce65f664658775d4ed655f2315d3980'
ids={}
for f in ['R.java','R.2.java','R.3.java','R.4.java']:
    src=subprocess.run(['git','show',f'{FIRST}:src/main/java/com/obmemex/mobile/sip02/{f}'],capture_output=True,text=True).stdout
    cls=None
    for line in src.splitlines():
        m=re.search(r'static final class (\w+)',line)
        if m: cls=m.group(1); continue
        m=re.search(r'int (\w+)\s*=\s*(0x7f[0-9a-fA-F]{6})',line)
        # aapt v1 needs attr as the first type (0x01), so the first commit's attr ids (0x04) can't be pinned.
        if m and cls not in ('styleable','attr'): ids[(cls,m.group(1))]=m.group(2).lower()
shipped=set()
for d in glob.glob('src/main/res/*'):
    base=os.path.basename(d).split('-')[0]
    for f in glob.glob(d+'/*'):
        if base=='values':
            if f.endswith('public.xml'): continue
            x=open(f).read()
            for t,n in re.findall(r'<(string|color|dimen|style|attr|string-array|array|integer-array|bool|integer|item type="\w+")\s+name="([^"]+)"',x):
                t={'string-array':'array','integer-array':'array'}.get(t,t)
                if t.startswith('item'): t=re.search(r'type="(\w+)"',t).group(1)
                shipped.add((t,n.replace('.','_')))
            for n in re.findall(r'<attr\s+name="([^":]+)"',x): shipped.add(('attr',n))
        else:
            shipped.add((base,os.path.basename(f).split('.')[0]))
out=['<?xml version="1.0" encoding="utf-8"?>','<!-- Resource ids kept at the values the app was built with. -->','<resources>']
for (t,n),v in sorted(ids.items(),key=lambda kv:kv[1]):
    if (t,n) in shipped:
        # style names use dots in XML
        xn=n
        if t=='style':
            for f in glob.glob('src/main/res/values*/*.xml'):
                m=re.search(r'<style\s+name="(%s)"'%n.replace('_','[._]'),open(f).read())
                if m: xn=m.group(1)
        out.append(f'    <public type="{t}" name="{xn}" id="{v}" />')
out.append('</resources>')
open('src/main/res/values/public.xml','w').write('\n'.join(out)+'\n')
print(len(out)-4,'pinned')
