#!/usr/bin/env python3
"""Writes a placeholder PNG: one solid shape (a disc or a square) in one colour on transparency.
Usage: placeholder.py OUT.png SIZE RRGGBB [disc|square]"""
import struct, sys, zlib

out, size, colour = sys.argv[1], int(sys.argv[2]), sys.argv[3]
shape = sys.argv[4] if len(sys.argv) > 4 else "disc"
r, g, b = (int(colour[i:i + 2], 16) for i in (0, 2, 4))
rows = b""
c = (size - 1) / 2
for y in range(size):
    rows += b"\0"
    for x in range(size):
        inside = shape == "square" or (x - c) ** 2 + (y - c) ** 2 <= (size / 2) ** 2
        rows += bytes((r, g, b, 255 if inside else 0))

def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

with open(out, "wb") as f:
    f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))
