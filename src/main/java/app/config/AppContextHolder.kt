/*
 * Groups unrelated static helpers behind one companion object: a permission check against a stored
 * context, fixed attribute id arrays, scans over byte grids, small geometry and clamping math,
 * C-style byte escaping, serializer lookup for a reflected type, and persisting three settings to
 * shared preferences. The only shared state is appContext, which callers must assign before
 * hasPermission can return true. The helpers do not call one another, except maxCornerDistance,
 * which measures each corner with distance. The instance side implements ObjectConstructor and
 * hands out a new, empty linked set on each construct call.
 */
package app.config

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.media.d_2
import com.facebook.internal.v_2
import com.google.gson.internal.ObjectConstructor
import com.ironsource.sdk.mediation.R
import dl.o_2
import el.p_2
import i1.ByteString
import dh.ByteMatrix
import k9.b0_2
import k9.r_2
import km.n_2
import kotlin.math.hypot
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import om.q1_2
import java.util.ArrayList

class AppContextHolder: ObjectConstructor<Any> {
    companion object {
      /**
       * Must be assigned before hasPermission is used; while it is null every permission check
       * returns false.
       */
      @JvmField var appContext: Context? = null
      @JvmField var enabled = false

      /**
       * Each array holds framework android.R.attr ids followed by library R.attr ids, so a caller
       * reading values by index depends on this exact order.
       */
      @JvmField val summaryOnOffAttrs = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn)
      @JvmField val dialogPreferenceAttrs = intArrayOf(android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon, android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout, R.attr.dialogIcon, R.attr.dialogLayout, R.attr.dialogMessage, R.attr.dialogTitle, R.attr.negativeButtonText, R.attr.positiveButtonText)
      @JvmField val simpleSummaryAttrs = intArrayOf(R.attr.useSimpleSummaryProvider)
      @JvmField val listPreferenceAttrs = intArrayOf(android.R.attr.entries, android.R.attr.entryValues, R.attr.entries, R.attr.entryValues, R.attr.useSimpleSummaryProvider)
      @JvmField val entriesAttrs = intArrayOf(android.R.attr.entries, android.R.attr.entryValues, R.attr.entries, R.attr.entryValues)
      @JvmField val preferenceAttrs = intArrayOf(android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled, android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key, android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency, android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment, android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved, R.attr.allowDividerAbove, R.attr.allowDividerBelow, R.attr.defaultValue, R.attr.dependency, R.attr.enableCopying, R.attr.enabled, R.attr.fragment, com.appsflyer.R.attr.icon, R.attr.iconSpaceReserved, R.attr.isPreferenceVisible, R.attr.key, com.appsflyer.R.attr.layout, R.attr.order, R.attr.persistent, R.attr.selectable, R.attr.shouldDisableView, R.attr.singleLineTitle, R.attr.summary, com.appsflyer.R.attr.title, R.attr.widgetLayout)
      @JvmField val preferenceGroupAttrs = intArrayOf(android.R.attr.orderingFromXml, R.attr.initialExpandedChildrenCount, R.attr.orderingFromXml)
      @JvmField val maxSizeAttrs = intArrayOf(android.R.attr.maxWidth, android.R.attr.maxHeight, R.attr.maxHeight, R.attr.maxWidth)
      @JvmField val seekBarAttrs = intArrayOf(android.R.attr.layout, android.R.attr.max, R.attr.adjustable, R.attr.min, R.attr.seekBarIncrement, R.attr.showSeekBarValue, R.attr.updatesContinuously)
      @JvmField val switchPreferenceAttrs = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn, R.attr.switchTextOff, R.attr.switchTextOn)
      /**
       * Holds the same ids in the same order as switchPreferenceAttrs.
       */
      @JvmField val switchPreferenceCompatAttrs = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn, R.attr.switchTextOff, R.attr.switchTextOn)
      @JvmField val shimmerAttrs = intArrayOf(com.drarirel.casttotv.screenmirroring.R.attr.shimmer_auto_start, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_base_alpha, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_base_color, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_clip_to_children, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_colored, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_direction, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_dropoff, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_duration, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_fixed_height, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_fixed_width, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_height_ratio, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_highlight_alpha, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_highlight_color, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_intensity, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_repeat_count, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_repeat_delay, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_repeat_mode, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_shape, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_tilt, com.drarirel.casttotv.screenmirroring.R.attr.shimmer_width_ratio)
      @JvmField val idTagAttrs = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)
      @JvmField val nameTagAttrs = intArrayOf(android.R.attr.name, android.R.attr.tag)

      @JvmStatic
      fun hasPermission(permission: String): Boolean {
          // Copies the field to a local so the null check and the permission call see the same
          // context.
          val context = appContext
          return context != null && context.checkCallingOrSelfPermission(permission) ==
                 PackageManager.PERMISSION_GRANTED
      }

      // Adds a penalty for every run of five or more equal cells along each row or column.
      @JvmStatic
      fun countRuns(bits: ByteMatrix, column: Boolean): Int {
          // With column true the outer loop runs over height and reads grid[i][j]; with it false
          // the outer loop runs over width and reads grid[j][i].
          val lineCount = if (column) bits.height else bits.width
          val colCount = if (column) bits.width else bits.height
          var penalty = 0
          val grid = bits.grid
          for (i in 0 until lineCount) {
              // A starting mode of -1 and length 0 let the first cell open a new run without
              // flushing a penalty, as long as cells never hold -1.
              var lastMode: Byte = -1
              var runLength = 0

              for (j in 0 until colCount) {
                  val mode = if (column) grid[i][j] else grid[j][i]
                  if (mode == lastMode) runLength++
                  else {
                      // A run is scored only when it ends, so a row of 2,2,2,2,2,2,3 scores its
                      // six 2s when the 3 arrives.
                      if (runLength >= 5) penalty = d_2.i(runLength, -5, 3, penalty)
                      runLength = 1
                      lastMode = mode
                  }
              }

              // Flushes a run that reaches the end of the line, which the in-loop check never sees
              // because no differing cell follows it.
              if (runLength >= 5) penalty = d_2.i(runLength, -5, 3, penalty)
          }

          return penalty
      }

      @JvmStatic
      fun maxCornerDistance(px: Float, py: Float, w: Float, h: Float): Float {
          val d1 = distance(px, py, 0f, 0f)
          val d2 = distance(px, py, w, 0f)
          val d3 = distance(px, py, w, h)
          val d4 = distance(px, py, 0f, h)
          // Picks the largest of the four corner distances; for px=0, py=0, w=3, h=4 the distances
          // are 0, 3, 5 and 4, so 5 is returned. Strict comparisons mean ties fall through to the
          // later corner, giving the same value.
          return if (d1 > d2 && d1 > d3 && d1 > d4) {
              d1
          } else if (d2 > d3 && d2 > d4) {
              d2
          } else if (d3 > d4) {
              d3
          } else {
              d4
          }
      }

      // Escapes the bytes like a C string literal; other non-printable bytes become octal escapes.
      @JvmStatic
      fun escapeBytes(bytes: ByteString): String {
          // The byte count is only a starting capacity; every escape appends two or four
          // characters for one byte.
          val builder = StringBuilder(bytes.size())

          for (i in 0 until bytes.size()) {
              // A byte above 127 becomes a negative Int here, so it misses every case and the
              // printable range and is written as an octal escape.
              val b = bytes.byteAt(i).toInt()

              when (b) {
                  7 -> builder.append("\\a")
                  8 -> builder.append("\\b")
                  9 -> builder.append("\\t")
                  10 -> builder.append("\\n")
                  11 -> builder.append("\\v")
                  12 -> builder.append("\\f")
                  13 -> builder.append("\\r")
                  34 -> builder.append("\\\"")
                  39 -> builder.append("\\'")
                  92 -> builder.append("\\\\")
                  else -> {
                      // Printable ASCII other than the quote and backslash characters handled
                      // above is copied as is.
                      if (b in 32..126) {
                          builder.append(b.toChar())
                      } else {
                          // Writes three octal digits from bits 6–7, 3–5 and 0–2, each offset by
                          // the code of '0'; byte 1 gives \001, 127 gives \177, and -1 gives \377,
                          // since the shifts keep only the low eight bits.
                          builder.append('\\')
                          builder.append(((b ushr 6 and 3) + 48).toChar())
                          builder.append(((b ushr 3 and 7) + 48).toChar())
                          builder.append(((b and 7) + 48).toChar())
                      }
                  }
              }
          }

          return builder.toString()
      }

      @JvmStatic
      fun interpolatedProgress(animator: ValueAnimator): Float {
          // Elapsed play time over duration, capped at 1, so 150 ms into a 100 ms animator gives
          // 1; a zero or negative duration gives 0 and avoids a division by zero.
          val progress = Math.min(
              if (animator.duration > 0) animator.currentPlayTime.toFloat() / animator.duration.toFloat() else 0f,
              1f)

          return animator.interpolator.getInterpolation(progress)
      }

      @JvmStatic
      fun isRangeClear(array: ByteArray, start: Int, end: Int): Boolean {
          // Clamps the half-open range [start, end) to the array, so start -3 and end 2 on five
          // bytes checks only indices 0 and 1; an empty range returns true.
          val safeStart = Math.max(start, 0)
          val safeEnd = Math.min(end, array.size)
          for (currentPostion in safeStart until safeEnd) {
              if (array[currentPostion] == 1.toByte()) {
                  return false
              }
          }
          return true
      }

      @JvmStatic
      fun isColumnRangeClear(grid: Array<ByteArray>, column: Int, start: Int, end: Int): Boolean {
          val safeStart = Math.max(start, 0)
          // Only the row range is clamped to grid.size; column indexes each row directly.
          val safeEnd = Math.min(end, grid.size)
          for (currentRow in safeStart until safeEnd) {
              if (grid[currentRow][column] == 1.toByte()) {
                  return false
              }
          }
          return true
      }

      // Resolves a serializer for the type from the caches, falling back to the module.
      @JvmStatic
      fun createKType(module: rm.c_2, type: KType, isMarkedNullable: Boolean): km.b_2<Any?>? {
          var serializer: km.b_2<Any?>? = null
          val rootClass: KClass<Any> = q1_2.c(type)
          // Nullability of the type itself, which is separate from the isMarkedNullable parameter
          // that governs how the argument serializers are handled.
          val jvmErasureIsMarkedNullable = type.isMarkedNullable
          val arguments = type.arguments

          val collectionSizeOrDefault: Int = p_2.i(arguments, 10)
          val destination = ArrayList<KType>(collectionSizeOrDefault)
          val iterator = arguments.iterator()
          while (true) {
              if (!iterator.hasNext()) {
                  break
              }
              // A star projection has no type, so it throws instead of adding a null argument.
              val argType = (iterator.next() as KTypeProjection).type
                  ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
              destination.add(argType)
          }
          // With no type arguments the lookup uses only the class; otherwise it also receives the
          // argument types, and a nullable type goes through the second variant in each case.
          serializer = if (destination.isEmpty()) {
              if (!jvmErasureIsMarkedNullable) n_2.a_5.a(rootClass) else n_2.b_5.a(rootClass)
          } else {
              val o: Any = if (!jvmErasureIsMarkedNullable) n_2.c_4.a(rootClass, destination) else n_2.d_4.a(rootClass, destination)
              // When the parameter is true, a result of type o_2.b_2 becomes null so the code
              // falls through to the module lookup below.
              if (isMarkedNullable) {
                  if (o is o_2.b_2) null else o as km.b_2<Any?>
              } else {
                  // When the parameter is false, a non-null o_2.a(o) makes the whole method return
                  // null without trying the module.
                  if (o_2.a(o) != null) return null
                  o as km.b_2<Any?>
              }
          }
          if (serializer != null) {
              return serializer
          }

          // Fallback when the first lookup produced nothing: resolve through the module directly
          // for a class without arguments.
          if (destination.isEmpty()) {
              serializer = rm.c_2.c(module, rootClass, null, 2, null)
          } else {
              // If the argument serializers cannot be resolved, the whole lookup returns null.
              val argSerializers: List<km.b_2<Any>> = km.o_2.d(module, destination, isMarkedNullable)
                  ?: return null
              val serializerOrNull = km.o_2.a(rootClass, destination, argSerializers)
              serializer = serializerOrNull ?: module.b(rootClass, argSerializers)
          }

          if (serializer != null) {
              // The nullable wrapper is applied only on the fallback path; a serializer found in
              // the first lookup is returned unchanged.
              if (jvmErasureIsMarkedNullable) {
                  serializer = lm.a_2.c(serializer)
              }
          }

          return serializer
      }

      @JvmStatic
      fun saveCloudBridgeSettings(configMap: Map<String, Any?>) {
          // Returns without saving if no preferences object is available.
          val sharedPreferences = r_2.a().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0) ?: return

          val data_dictionary = configMap.get("dataset_id")
          val url_dictionary = configMap.get("endpoint")
          val access_key_dictionary = configMap.get("access_key")

          // All three keys must be present; if any is missing nothing is written, so partial
          // settings are never stored.
          if (data_dictionary == null || url_dictionary == null || access_key_dictionary == null) return

          val newEditor = sharedPreferences.edit()
          // Non-string values are stored through toString, so they come back as strings.
          newEditor.putString("dataset_id", data_dictionary.toString())
          newEditor.putString("endpoint", url_dictionary.toString())
          newEditor.putString("access_key", access_key_dictionary.toString())
          // apply commits to memory at once and writes to disk asynchronously, without reporting
          // failure.
          newEditor.apply()

          // Logs the dataset id and endpoint, but the access key is replaced with a fixed mask.
          v_2.e.b(
              b0_2.APP_EVENTS,
              "n9.d",
              " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
              data_dictionary,
              url_dictionary,
              "****"
          )
      }

      @JvmStatic
      fun checkAngle(angleDegrees: Int) {
        // Both bounds are inclusive: 0 and 360 pass, while -1 and 361 throw.
        if (angleDegrees < 0 || angleDegrees > 360) {
          throw IllegalArgumentException(
              String.format("Illegal angle %d: must be >=0 and <= 360",
              angleDegrees))
        }
      }

      @JvmStatic
      fun checkArgument(value: Boolean) {
          // Throws without a message, so the caller's stack trace is the only context.
          if (!value) {
              throw IllegalArgumentException()
          }
      }

      @JvmStatic
      fun clampFloat(f: Float, min: Float, max: Float): Float {
          // A NaN input fails both comparisons and is returned as NaN; if min exceeds max, an
          // input above max returns max.
          if (f < min) {
              return min
          }
          return if (f > max) max else f
      }

      @JvmStatic
      fun clampInt(i: Int, min: Int, max: Int): Int {
          // If min exceeds max, say min 5 and max 1, an input of 3 returns 1 because only the
          // upper check applies.
          if (i < min) {
              return min
          }
          return if (i > max) max else i
      }

      @JvmStatic
      fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
          val x: Float = x2 - x1
          val y: Float = y2 - y1
          // Computes the Euclidean distance in double precision and narrows the result to Float.
          val hypot = hypot(x.toDouble(), y.toDouble())
          return hypot.toFloat()
      }

      @JvmStatic
      fun isTrueFlag(): Boolean = null == true

      @JvmStatic
      fun lerp(a: Float, b: Float, t: Float): Float {
          // t is not clamped: a=2, b=4 gives 3 at t=0.5 and 6 at t=2.
          return (1 - t) * a + t * b
      }
  }

  /**
   * Each call returns a new LinkedHashSet, which keeps insertion order.
   */
  override fun construct(): Any = linkedSetOf<Any>()
}
