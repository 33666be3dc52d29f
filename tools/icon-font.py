#!/usr/bin/env python3
"""Rebuilds src/main/res/font/font_regular.ttf: the copy of the machine's DejaVu Sans (the code points
the copy held, no hinting) whose cmap also maps each BTIconView.Icon2 code point to a solid shape
DejaVu Sans holds. Run from the repository's top: python3 tools/icon-font.py"""
import re
import subprocess
import tempfile

from fontTools.ttLib import TTFont

SRC = '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'
OUT = 'src/main/res/font/font_regular.ttf'
ICONS = 'src/main/java/com/bt/tve/otg/widgets/BTIconView.java'
# Latin-1, general punctuation and the euro sign: the code points the first copy held
TEXT = list(range(0x20, 0x7F)) + list(range(0xA0, 0x100)) + list(range(0x2010, 0x2028)) + \
    list(range(0x2030, 0x203B)) + [0x20AC]
SHAPE = {
    'DOWN': '▼', 'UP': '▲', 'LEFT': '◄', 'RIGHT': '►', 'CLOSE': '✖', 'ENVELOPE': '✉',
    'PLAY_CIRCLE_EMPTY': '◎', 'PLAY_CIRCLE_FULL': '●', 'LOGIN': '➜', 'LOGOUT': '↩', 'PLAY': '▶',
    'PLUS': '✚', 'SEARCH': '⚲', 'SETTINGS': '⚙', 'TICKET': '▬', 'ACCOUNT': '♟', 'OTHER_APPS': '❖',
    'HOME': '⌂', 'CERT_12': '◐', 'CERT_15': '◑', 'CERT_18': '●', 'CERT_PG': '◗', 'CERT_U': '◆',
    'AD': '▣', 'SUB': '▤', 'OK': '✓', 'QUESTION': '?', 'FAVOURITE_MINUS': '⊖', 'FAVOURITE_EMPTY': '♡',
    'FAVOURITE_FULL': '♥', 'FAVOURITE_PLUS': '⊕', 'CLOUD': '☁', 'INFO': 'ℹ', 'FEEDBACK': '✐',
    'OVERFLOW': '⋮', 'DOWNLOAD': '⬇', 'TRIANGLE': '◭', 'DOWN_SMALL': '▾', 'UP_SMALL': '▴',
    'LEFT_SMALL': '◂', 'RIGHT_SMALL': '▸', 'LOGIN2': '➜', 'RECORD': '●', 'PLAY2': '▶', 'PAUSE': '▮',
    'SKIP_BACK': '◂', 'SKIP_FWD': '▸', 'REWIND': '◀', 'STOP': '■', 'FFWD': '►', 'VOD_SERIES': '▥',
    'SKIP_BACK_10s': '⬅', 'CHANNEL_MENU': '☰', 'ALERT': '⚠', 'PEN': '✎', 'IPAD': '■',
    'ANDRIOD_TABLET': '■', 'AMAZON_TABLET': '■', 'IPHONE': '▮', 'ANDROID_PHONE': '▮',
    'AMAZON_PHONE': '▮', 'AMAZON_TV': '▬', 'SAMSUNG_TV': '▬', 'APPLE_TV': '▬', 'WINDOWS': '◼',
    'RECORD_SERIES': '◉', 'RECORD_FILL': '⬤', 'STB_LOGO': '▰', 'RECORD_PARTIALLY': '◐',
    'RECORD_COMPLETE': '✔', 'TICK': '✓', 'ERROR': '✘', 'RECORD_INPROGRESS': '◕', 'CHROME_CAST': '◢',
    'DELETE': '✗', 'CIRCLE_EMPTY': '○', 'CIRCLE_FILL': '●', 'CHECKED': '✔', 'CALENDAR': '▦',
    'ALPHABETS': 'A', 'RESUME': '►', 'CREDIT_CARD': '▭', 'RENTALS': '◈', 'PIP_SWITCH': '◲',
    'SUBS_ON': '▰', 'SUBS_OFF': '▱', 'SKIP_FORWARD_10s': '➡', 'HD': '◆', 'SD': '◇', 'RETRY': '⟳',
    'LOCKLARGE': '◘', 'PLAYBACK_4K': '★', 'PLAYBACK_HDR': '✦', 'PLAYBACK_HD': '◆', 'MOBILE': '▮',
    'TV_COMMON': '▬', 'MUTE': '⊘', 'SHARE': '➦', 'CROSS_HAIR': '✛', 'ADD_TO_CALENDAR': '⊞',
}

icons = {name: int(code, 16) for name, code in
         re.findall(r'\b([A-Z][A-Z0-9_]*[a-z]?)\(\d+, "\\u([0-9a-f]{4})"\)', open(ICONS).read())}
assert set(icons) == set(SHAPE), set(icons) ^ set(SHAPE)
with tempfile.NamedTemporaryFile(suffix='.ttf') as tmp:
    unicodes = ','.join('%04X' % u for u in sorted(set(TEXT) | {ord(s) for s in SHAPE.values()}))
    subprocess.run(['pyftsubset', SRC, '--unicodes=' + unicodes, '--no-hinting',
                    '--output-file=' + tmp.name], check=True)
    font = TTFont(tmp.name)
    glyphs = font.getBestCmap()
    for table in font['cmap'].tables:
        for name, code in icons.items():
            table.cmap[code] = glyphs[ord(SHAPE[name])]
    font.save(OUT)
