/*
 * Turns an SVG-style path string into an android.graphics.Path and caches the result, so later
 * calls just copy it. writeTo splits the string on command letters and keeps each letter as a
 * token, so the numbers between letters reach applyCommand together with the last letter seen.
 * applyCommand draws one segment and updates the current point and the subpath start, which H, V
 * and Z need. writeTo resets these before parsing, so parses do not affect each other.
 */
package com.lanmelor

import android.graphics.Path
import java.util.StringTokenizer

class SvgPathData(originValue: String) {

   @JvmField
   val pathData: String
   @JvmField
   var cachedPath: Path? = null
   private var curX = 0f
   private var curY = 0f
   private var startX = 0f
   private var startY = 0f

   init {
      // Commas become spaces so that applyCommand can split on spaces alone, for example "10,20"
      // becomes "10 20".
      pathData = when {
         originValue.contains(",") -> {
            originValue.replace(",", " ")
         }
         else -> {
            originValue
         }
      }
   }

   fun writeTo(toPath: Path) {
      // Once parsed, the cached path is copied and the string is not read again.
      cachedPath?.let {
         toPath.set(it)
         return
      }

      val path = Path()
      curX = 0f
      curY = 0f
      startX = 0f
      startY = 0f
      // With delimiters returned, "M10 20L30 40" yields "M", "10 20", "L", "30 40".
      val ss = StringTokenizer(pathData, "MLHVCSQTAZmlhvcsqtaz", true)
      var cmd = ""
      while (ss.hasMoreTokens()) {
         val nextToken = ss.nextToken()

         if (nextToken.isEmpty()) {
            continue
         }

         if (SvgCommands.commands().contains(nextToken)) {
            cmd = nextToken
            // Z and z carry no numbers, so they are applied as soon as the letter is read.
            if (nextToken == "Z" || nextToken == "z") {
               applyCommand(path, nextToken, StringTokenizer("", ""))
            }
            continue
         }
         applyCommand(path, cmd, StringTokenizer(nextToken, " "))
      }
      cachedPath = path
      toPath.set(path)
   }

   fun applyCommand(path: Path, cmd: String, st: StringTokenizer) {
      var x0 = 0f
      var y0 = 0f
      var x1 = 0f
      var y1 = 0f
      var x2 = 0f
      var y2 = 0f
      var res = FloatTriple(0f, 0f, 0f)
      var i = 0
      try {
         // Only the first six numbers of a group are kept. "L10 20 30 40" draws only the line to
         // (10, 20).
         while (st.hasMoreTokens()) {
            val nextToken = st.nextToken()
            if (nextToken.isEmpty()) continue
            if (i == 0) x0 = nextToken.toFloat()
            if (i == 1) y0 = nextToken.toFloat()
            if (i == 2) x1 = nextToken.toFloat()
            if (i == 3) y1 = nextToken.toFloat()
            if (i == 4) x2 = nextToken.toFloat()
            if (i == 5) y2 = nextToken.toFloat()
            i++
         }
      } catch (ex: Exception) {
         // a malformed number leaves the remaining coordinates at 0
      }

      if (cmd == "M") {
         path.moveTo(x0, y0)
         res = FloatTriple(x0, y0, 0f)
         curX = x0; curY = y0; startX = curX; startY = curY
      } else if (cmd == "m") {
         path.rMoveTo(x0, y0)
         res = FloatTriple(res.start + x0, res.end + y0, 0f)
         curX += x0; curY += y0; startX = curX; startY = curY
      }
      if (cmd == "L") {
         path.lineTo(x0, y0)
         curX = x0; curY = y0
      } else if (cmd == "l") {
         path.rLineTo(x0, y0)
         curX += x0; curY += y0
      }
      if (cmd == "C") {
         path.cubicTo(x0, y0, x1, y1, x2, y2)
         curX = x2; curY = y2
      } else if (cmd == "c") {
         path.rCubicTo(x0, y0, x1, y1, x2, y2)
         curX += x2; curY += y2
      }
      if (cmd == "Q") {
         path.quadTo(x0, y0, x1, y1)
         curX = x1; curY = y1
      } else if (cmd == "q") {
         path.rQuadTo(x0, y0, x1, y1)
         curX += x1; curY += y1
      }
      if (cmd == "H") {
         // The horizontal line keeps the current y. After "M10 20", "H50" draws to (50, 20).
         path.lineTo(x0, curY)
         curX = x0
      } else if (cmd == "h") {
         path.rLineTo(x0, 0f)
         curX += x0
      }
      if (cmd == "V") {
         // The single number is a y value, so after "M10 20", "V50" draws to (10, 50).
         path.lineTo(curX, x0)
         curY = x0
      } else if (cmd == "v") {
         path.rLineTo(0f, x0)
         curY += x0
      }
      if (cmd == "Z") {
         // Closing returns the current point to the last move target, so later relative commands
         // start from there.
         path.close()
         curX = startX; curY = startY
      } else if (cmd == "z") {
         path.close()
         curX = startX; curY = startY
      }
      //arc unknown
   }
}
