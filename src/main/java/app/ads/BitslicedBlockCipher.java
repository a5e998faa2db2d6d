/*
 * Applies a fixed network of bitwise gates to the words of a CipherState, in place, each time
 * processBlock runs. The class keeps that CipherState in the public state field, normally set by
 * the one-argument constructor. Every step reads some words and combines them with AND, OR, XOR or
 * AND-NOT, then writes one word back. There are no shifts, arithmetic, loops or branches, so bit i
 * of every result depends only on bit i of its operands, and all bit lanes are computed side by
 * side. Many words are overwritten and reused within one call, and several are XORed onto their
 * old value, so both the statement order and the order of calls decide the final contents.
 */
package app.ads;

import java.math.BigInteger;

/**
 * Final, so no subclass can override processBlock and change the gate sequence. All mutable data
 * lives in the object that state refers to; the class keeps no other field, and two instances
 * built on the same CipherState transform the same words.
 */
@Keep2
public final class BitslicedBlockCipher implements BlockTransform2 {
   /**
    * Declared as Object, so it can hold either the BigInteger.ONE stored by the no-argument
    * constructor or a CipherState. processBlock casts it to CipherState at every step, so it must
    * refer to a CipherState whenever processBlock runs; otherwise the first cast throws
    * ClassCastException. Because it is public, other code can swap the target object between
    * calls.
    */
   public Object state;

   /**
    * Leaves state as BigInteger.ONE and not as a CipherState. An instance built this way can run
    * processBlock only after some caller assigns a CipherState to the public state field.
    */
   public BitslicedBlockCipher() {
      this.state = BigInteger.ONE;
   }

   /**
    * Stores the caller's reference directly, so the caller and this instance share one
    * CipherState. Every word processBlock writes is visible through the caller's reference, and a
    * null argument makes the first processBlock step throw NullPointerException.
    */
   public BitslicedBlockCipher(CipherState cipherState) {
      this.state = cipherState;
   }

   // Runs one bitsliced mixing step over the shared cipher state; the byte arrays are not read or written here.
   @Override
   public void processBlock(byte[] input, byte[] output) {
      // Each step re-casts this.state into target and also reads its operands through fresh casts.
      // No statement in the method reassigns state, so every read and write in one call lands on
      // the same CipherState. Words act both as inputs and as working storage: a word written by
      // one step is read in its new form by later steps. As a result, reordering, merging or
      // removing any statement changes the outcome. Across this whole method, word0, word30 and
      // word54 are only read and never assigned.
      CipherState target = (CipherState)this.state;
      // word58 and word151 still hold the values they had when the call began, because nothing has
      // written them yet. With four-bit lanes, word151 = 1100 and word58 = 1010 give word58 =
      // 0110. The next step folds this new word58, not the old one, into word114, and then ORs in
      // word11.
      target.word58 = target.word151 ^ ((CipherState)this.state).word58;
      target = (CipherState)this.state;
      target.word114 = ((CipherState)this.state).word58 ^ ((CipherState)this.state).word114;
      target = (CipherState)this.state;
      target.word114 = ((CipherState)this.state).word11 | ((CipherState)this.state).word114;
      target = (CipherState)this.state;
      // word139 becomes (word139 | word35) ^ word71 and is XORed into word76, which is then XORed
      // into word46. So word46 is already changed before the long run of steps below reads it
      // together with word0, word30 and word54. Every value derived from word46 later in this
      // block therefore depends on word35, word71, word139 and word151 as well.
      target.word139 = ((CipherState)this.state).word35 | ((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word139 = ((CipherState)this.state).word71 ^ ((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word139 ^ ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word46 = ((CipherState)this.state).word76 ^ ((CipherState)this.state).word46;
      target = (CipherState)this.state;
      // From here, word76, word139, word71, word58 and word151 are replaced by fresh combinations
      // of word0, word46, word54 and word30. Their earlier values are no longer needed, because
      // the XOR chain above has already consumed them. Example: word0 = 1010 and word46 = 0110
      // give word76 = 0010, then word139 = word76 ^ word54 and word71 = word46 ^ word0 = 1100.
      target.word76 = ((CipherState)this.state).word0 & ((CipherState)this.state).word46;
      target = (CipherState)this.state;
      target.word139 = ((CipherState)this.state).word76 ^ ((CipherState)this.state).word54;
      target = (CipherState)this.state;
      target.word71 = ((CipherState)this.state).word46 ^ ((CipherState)this.state).word0;
      target = (CipherState)this.state;
      target.word58 = ((CipherState)this.state).word71 ^ ((CipherState)this.state).word54;
      target = (CipherState)this.state;
      // word151 ends as word58 ^ (word71 & ~word30). In lanes where word30 is 1, the AND-NOT
      // clears the term, so word151 equals word58 there. In lanes where word30 is 0, word151 =
      // word58 ^ word71. Since word58 was just set to word71 ^ word54, that is exactly word54.
      target.word151 = ((CipherState)this.state).word71 & ~((CipherState)this.state).word30;
      target = (CipherState)this.state;
      target.word151 = ((CipherState)this.state).word58 ^ ((CipherState)this.state).word151;
      target = (CipherState)this.state;
      // word65 = word30 & ~(word54 & word71) is 1 only where word30 is 1 and word54 and word71 are
      // not both 1. Example: word30 = 1111, word54 = 1100 and word71 = 1010 give word54 & word71 =
      // 1000, so word65 = 0111.
      target.word65 = ((CipherState)this.state).word54 & ((CipherState)this.state).word71;
      target = (CipherState)this.state;
      target.word65 = ((CipherState)this.state).word30 & ~((CipherState)this.state).word65;
      target = (CipherState)this.state;
      // word66 and then word127 are updated by XOR with the values they carried in, so their
      // earlier contents persist into the result. word66 is read into word127 before word66 is
      // overwritten two steps later with word30 & ~word99. Swapping those steps would feed the new
      // word66 into word127 instead.
      target.word59 = ((CipherState)this.state).word46 | ((CipherState)this.state).word0;
      target = (CipherState)this.state;
      target.word66 = ((CipherState)this.state).word59 ^ ((CipherState)this.state).word66;
      target = (CipherState)this.state;
      target.word127 = ((CipherState)this.state).word66 ^ ((CipherState)this.state).word127;
      target = (CipherState)this.state;
      // word99 first absorbs word46 by XOR. It then masks word66: word66 = word30 & ~word99, which
      // is 1 only in lanes where word30 is set and the updated word99 is clear.
      target.word99 = ((CipherState)this.state).word46 ^ ((CipherState)this.state).word99;
      target = (CipherState)this.state;
      target.word66 = ((CipherState)this.state).word30 & ~((CipherState)this.state).word99;
      target = (CipherState)this.state;
      // word59 = word0 & ~word46 is XORed into word155, and word92 is then built as word0 &
      // ~word59. Because word0 & ~(word0 & ~word46) reduces to word0 & word46, word92 carries the
      // same bits as word76 from the start of this block. Example: word0 = 1010 and word46 = 0110
      // give word59 = 1000 and word92 = 0010.
      target.word59 = ((CipherState)this.state).word0 & ~((CipherState)this.state).word46;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word59 ^ ((CipherState)this.state).word155;
      target = (CipherState)this.state;
      // word129 = word58 ^ (word155 & word30). In lanes where word30 is 0, word129 is a plain copy
      // of word58. Elsewhere it also flips wherever the just-updated word155 is 1.
      target.word129 = ((CipherState)this.state).word155 & ((CipherState)this.state).word30;
      target = (CipherState)this.state;
      target.word129 = ((CipherState)this.state).word58 ^ ((CipherState)this.state).word129;
      target = (CipherState)this.state;
      target.word92 = ((CipherState)this.state).word0 & ~((CipherState)this.state).word59;
      target = (CipherState)this.state;
      // word126 = word76 ^ (word54 & ~word92). At this point word76 and word92 hold the same bits,
      // word0 & word46, so the XOR mixes that value with word54 wherever it is clear.
      target.word126 = ((CipherState)this.state).word54 & ~((CipherState)this.state).word92;
      target = (CipherState)this.state;
      target.word126 = ((CipherState)this.state).word76 ^ ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      // word106 takes word92 by XOR and passes its new value on into word100, another XOR
      // accumulation. Only after that is word106 rebuilt from scratch in the following steps, so
      // its carried-in value reaches word100.
      target.word106 = ((CipherState)this.state).word92 ^ ((CipherState)this.state).word106;
      target = (CipherState)this.state;
      target.word100 = ((CipherState)this.state).word106 ^ ((CipherState)this.state).word100;
      target = (CipherState)this.state;
      // word106 is rebuilt as word59 ^ (word54 & ~word59), which equals word59 | word54. It is
      // then masked by word30 and XORed onto word58, so lanes where word30 is 0 take word58
      // unchanged. Example: word59 = 1000 and word54 = 0100 give 1100 before the mask.
      target.word106 = ((CipherState)this.state).word54 & ~((CipherState)this.state).word59;
      target = (CipherState)this.state;
      target.word106 = ((CipherState)this.state).word59 ^ ((CipherState)this.state).word106;
      target = (CipherState)this.state;
      target.word106 = ((CipherState)this.state).word106 & ((CipherState)this.state).word30;
      target = (CipherState)this.state;
      target.word106 = ((CipherState)this.state).word58 ^ ((CipherState)this.state).word106;
      target = (CipherState)this.state;
      // word66, left as word30 & ~word99 a few steps earlier, now takes word54 & word59 by XOR.
      // word76 is free to be reused here because its only readers, word126 and the word92
      // comparison, have already run.
      target.word76 = ((CipherState)this.state).word54 & ((CipherState)this.state).word59;
      target = (CipherState)this.state;
      target.word66 = ((CipherState)this.state).word76 ^ ((CipherState)this.state).word66;
      target = (CipherState)this.state;
      // word76 = word126 ^ (word30 & ~(word46 ^ (word54 & ~word59))). In lanes where word30 is 0,
      // the whole bracket drops out and word76 equals word126.
      target.word76 = ((CipherState)this.state).word54 & ~((CipherState)this.state).word59;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word46 ^ ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word30 & ~((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word126 ^ ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      // word126 = word46 & ~word0 is kept and reread by many steps below. word80 starts as word126
      // | word0, which equals word46 | word0. It is then ANDed with word54, XORed with word71,
      // gated by word30 and XORed onto word139. So word80 equals word139 in every lane where
      // word30 is 0.
      target.word126 = ((CipherState)this.state).word46 & ~((CipherState)this.state).word0;
      target = (CipherState)this.state;
      target.word80 = ((CipherState)this.state).word126 | ((CipherState)this.state).word0;
      target = (CipherState)this.state;
      target.word80 = ((CipherState)this.state).word54 & ((CipherState)this.state).word80;
      target = (CipherState)this.state;
      target.word80 = ((CipherState)this.state).word71 ^ ((CipherState)this.state).word80;
      target = (CipherState)this.state;
      target.word80 = ((CipherState)this.state).word30 & ((CipherState)this.state).word80;
      target = (CipherState)this.state;
      target.word80 = ((CipherState)this.state).word139 ^ ((CipherState)this.state).word80;
      target = (CipherState)this.state;
      // word139 is overwritten only after word80 has read it. It becomes word46 ^ (word54 &
      // word126) and is XORed into word65. word71 then becomes word58 ^ (word30 & ~word139), which
      // equals word58 wherever word30 is 0.
      target.word139 = ((CipherState)this.state).word54 & ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word139 = ((CipherState)this.state).word46 ^ ((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word65 = ((CipherState)this.state).word139 ^ ((CipherState)this.state).word65;
      target = (CipherState)this.state;
      target.word71 = ((CipherState)this.state).word30 & ~((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word71 = ((CipherState)this.state).word58 ^ ((CipherState)this.state).word71;
      target = (CipherState)this.state;
      // word58 is reset to word54 & word126 & word30. Its earlier value was last read by word71
      // just above, so this overwrite cannot come any earlier.
      target.word58 = ((CipherState)this.state).word54 & ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word58 = ((CipherState)this.state).word58 & ((CipherState)this.state).word30;
      target = (CipherState)this.state;
      // word163 takes word126 by XOR. word86 = word99 ^ (word163 & ~word30) then reads it. Next,
      // word163 = word155 ^ (word30 | word163): wherever word30 is 1 the OR forces a 1, so word163
      // becomes the complement of word155 in those lanes.
      target.word163 = ((CipherState)this.state).word126 ^ ((CipherState)this.state).word163;
      target = (CipherState)this.state;
      target.word86 = ((CipherState)this.state).word163 & ~((CipherState)this.state).word30;
      target = (CipherState)this.state;
      target.word86 = ((CipherState)this.state).word99 ^ ((CipherState)this.state).word86;
      target = (CipherState)this.state;
      target.word163 = ((CipherState)this.state).word30 | ((CipherState)this.state).word163;
      target = (CipherState)this.state;
      target.word163 = ((CipherState)this.state).word155 ^ ((CipherState)this.state).word163;
      target = (CipherState)this.state;
      // word99 = word139 ^ (word30 | (word59 ^ (word54 & word126))). Like word163, it equals the
      // complement of word139 wherever word30 is 1, and is a data-dependent mix elsewhere. word86
      // has already read the previous word99.
      target.word99 = ((CipherState)this.state).word54 & ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word59 ^ ((CipherState)this.state).word99;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word30 | ((CipherState)this.state).word99;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word139 ^ ((CipherState)this.state).word99;
      target = (CipherState)this.state;
      // word139 is rebuilt once more. word126 ^ (word54 & ~word126) reduces to word126 | word54,
      // which is masked by word30 and XORed with word46. Example: word126 = 0010, word54 = 1100
      // and word30 = 1111 give 1110 before the XOR.
      target.word139 = ((CipherState)this.state).word54 & ~((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word139 = ((CipherState)this.state).word126 ^ ((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word139 = ((CipherState)this.state).word30 & ((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word139 = ((CipherState)this.state).word46 ^ ((CipherState)this.state).word139;
      target = (CipherState)this.state;
      // word126 = word155 ^ (word30 | (word0 ^ (word54 & word126))). The AND reads word126 before
      // this chain overwrites it, and word155 here is the value updated earlier in this block, not
      // the one carried in.
      target.word126 = ((CipherState)this.state).word54 & ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word126 = ((CipherState)this.state).word0 ^ ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word126 = ((CipherState)this.state).word30 | ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word126 = ((CipherState)this.state).word155 ^ ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      // word155 is overwritten only after its last read in this block. It becomes word92 ^ (word54
      // & word46), which is then XORed into word58.
      target.word155 = ((CipherState)this.state).word54 & ((CipherState)this.state).word46;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word92 ^ ((CipherState)this.state).word155;
      target = (CipherState)this.state;
      target.word58 = ((CipherState)this.state).word155 ^ ((CipherState)this.state).word58;
      target = (CipherState)this.state;
      // A second stage starts. word155 is reused to hold word19 & word35, and nothing writes
      // word155 again until the later steps that reread it with word27. word19 and word35 are
      // still the values the call began with; word19 is only updated much further down.
      target.word155 = ((CipherState)this.state).word19 & ((CipherState)this.state).word35;
      target = (CipherState)this.state;
      // word164 = word93 ^ (word57 & (word155 ^ word164)) and is XORed into word133. word57 here
      // is its value from before the call; it is rewritten only near the end of the fourth stage.
      target.word164 = ((CipherState)this.state).word155 ^ ((CipherState)this.state).word164;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word57 & ((CipherState)this.state).word164;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word93 ^ ((CipherState)this.state).word164;
      target = (CipherState)this.state;
      target.word133 = ((CipherState)this.state).word164 ^ ((CipherState)this.state).word133;
      target = (CipherState)this.state;
      // word164 is rebuilt as word150 ^ (word3 | (word112 ^ (word57 & ~(word107 ^ (word155 &
      // ~word27))))). Wherever word3 is 1, the OR saturates and word164 is the complement of
      // word150. The result flows by XOR into word160 and then into word38.
      target.word164 = ((CipherState)this.state).word155 & ~((CipherState)this.state).word27;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word107 ^ ((CipherState)this.state).word164;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word57 & ~((CipherState)this.state).word164;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word112 ^ ((CipherState)this.state).word164;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word3 | ((CipherState)this.state).word164;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word150 ^ ((CipherState)this.state).word164;
      target = (CipherState)this.state;
      target.word160 = ((CipherState)this.state).word164 ^ ((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word38 = ((CipherState)this.state).word160 ^ ((CipherState)this.state).word38;
      target = (CipherState)this.state;
      // word38, just updated, acts as a selector for the long run that follows. Most steps take
      // the form x & ~word38, x & word38 or x | word38, so lanes where word38 is 1 and lanes where
      // it is 0 follow different formulas. Here word100 = (word99 ^ (word38 & ~word100)) & word62.
      target.word100 = ((CipherState)this.state).word38 & ~((CipherState)this.state).word100;
      target = (CipherState)this.state;
      target.word100 = ((CipherState)this.state).word99 ^ ((CipherState)this.state).word100;
      target = (CipherState)this.state;
      target.word100 = ((CipherState)this.state).word100 & ((CipherState)this.state).word62;
      target = (CipherState)this.state;
      // word66 = word65 ^ (word38 & ~word66). It reads word65 before the next step overwrites
      // word65.
      target.word66 = ((CipherState)this.state).word38 & ~((CipherState)this.state).word66;
      target = (CipherState)this.state;
      target.word66 = ((CipherState)this.state).word65 ^ ((CipherState)this.state).word66;
      target = (CipherState)this.state;
      // word65 = word14 | (word118 ^ (word1 | word38)) and word99 = word14 | (word1 ^ (word38 &
      // word60)). Both are forced to 1 wherever word14 is 1. word1 is read here with its
      // carried-in value before it is overwritten right after.
      target.word65 = ((CipherState)this.state).word1 | ((CipherState)this.state).word38;
      target = (CipherState)this.state;
      target.word65 = ((CipherState)this.state).word118 ^ ((CipherState)this.state).word65;
      target = (CipherState)this.state;
      target.word65 = ((CipherState)this.state).word14 | ((CipherState)this.state).word65;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word38 & ((CipherState)this.state).word60;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word1 ^ ((CipherState)this.state).word99;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word14 | ((CipherState)this.state).word99;
      target = (CipherState)this.state;
      // word1 is replaced by word77 ^ (word145 & ~word38), but only after the two readers above
      // have used its old value. It is XORed into word99, which is then cleared wherever word6 is
      // 1.
      target.word1 = ((CipherState)this.state).word145 & ~((CipherState)this.state).word38;
      target = (CipherState)this.state;
      target.word1 = ((CipherState)this.state).word77 ^ ((CipherState)this.state).word1;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word1 ^ ((CipherState)this.state).word99;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word99 & ~((CipherState)this.state).word6;
      target = (CipherState)this.state;
      // word102 = word14 | (word48 ^ (word102 | word38)). Wherever word14 is 1 the result is 1,
      // regardless of word48 or word38.
      target.word102 = ((CipherState)this.state).word102 | ((CipherState)this.state).word38;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word48 ^ ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word14 | ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      // word76 = word163 ^ (word38 & word76). In lanes where word38 is 0, word76 becomes a copy of
      // word163.
      target.word76 = ((CipherState)this.state).word38 & ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word163 ^ ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      // word94 = word77 ^ (word94 & ~word38) and is XORed into word74. word77 has not been written
      // in this call yet, so both uses see its carried-in value.
      target.word94 = ((CipherState)this.state).word94 & ~((CipherState)this.state).word38;
      target = (CipherState)this.state;
      target.word94 = ((CipherState)this.state).word77 ^ ((CipherState)this.state).word94;
      target = (CipherState)this.state;
      target.word74 = ((CipherState)this.state).word94 ^ ((CipherState)this.state).word74;
      target = (CipherState)this.state;
      // word116 = (word30 ^ (word116 & ~word38)) & ~word14, so it is 0 wherever word14 is 1.
      // word67 = word14 | (word67 & ~word38) is the opposite case: it is 1 wherever word14 is 1.
      target.word116 = ((CipherState)this.state).word116 & ~((CipherState)this.state).word38;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word30 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word116 & ~((CipherState)this.state).word14;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word67 & ~((CipherState)this.state).word38;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word14 | ((CipherState)this.state).word67;
      target = (CipherState)this.state;
      // word127 = word66 ^ (word62 & ~(word58 ^ (word38 & ~word127))) and is then XORed into
      // word61. The incoming word127 is consumed inside the formula before it is replaced.
      target.word127 = ((CipherState)this.state).word38 & ~((CipherState)this.state).word127;
      target = (CipherState)this.state;
      target.word127 = ((CipherState)this.state).word58 ^ ((CipherState)this.state).word127;
      target = (CipherState)this.state;
      target.word127 = ((CipherState)this.state).word62 & ~((CipherState)this.state).word127;
      target = (CipherState)this.state;
      target.word127 = ((CipherState)this.state).word66 ^ ((CipherState)this.state).word127;
      target = (CipherState)this.state;
      target.word61 = ((CipherState)this.state).word127 ^ ((CipherState)this.state).word61;
      target = (CipherState)this.state;
      // word81 takes word38 by XOR and is folded into word144. word139 = word71 ^ (word38 &
      // ~word139). That word139 joins word100, which was left by the word62 step earlier, and the
      // result accumulates into word9.
      target.word81 = ((CipherState)this.state).word81 ^ ((CipherState)this.state).word38;
      target = (CipherState)this.state;
      target.word144 = ((CipherState)this.state).word81 ^ ((CipherState)this.state).word144;
      target = (CipherState)this.state;
      target.word139 = ((CipherState)this.state).word38 & ~((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word139 = ((CipherState)this.state).word71 ^ ((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word100 = ((CipherState)this.state).word139 ^ ((CipherState)this.state).word100;
      target = (CipherState)this.state;
      target.word9 = ((CipherState)this.state).word100 ^ ((CipherState)this.state).word9;
      target = (CipherState)this.state;
      // word119 = word118 ^ (word119 & ~word38). It is XORed with word65, cleared wherever word6
      // is 1, XORed with word144, and accumulated into word96. word65 is then rebuilt as word134 |
      // word96, so the earlier word65 reaches the state only through word96.
      target.word119 = ((CipherState)this.state).word119 & ~((CipherState)this.state).word38;
      target = (CipherState)this.state;
      target.word119 = ((CipherState)this.state).word118 ^ ((CipherState)this.state).word119;
      target = (CipherState)this.state;
      target.word65 = ((CipherState)this.state).word119 ^ ((CipherState)this.state).word65;
      target = (CipherState)this.state;
      target.word65 = ((CipherState)this.state).word65 & ~((CipherState)this.state).word6;
      target = (CipherState)this.state;
      target.word65 = ((CipherState)this.state).word144 ^ ((CipherState)this.state).word65;
      target = (CipherState)this.state;
      target.word96 = ((CipherState)this.state).word65 ^ ((CipherState)this.state).word96;
      target = (CipherState)this.state;
      target.word65 = ((CipherState)this.state).word134 | ((CipherState)this.state).word96;
      target = (CipherState)this.state;
      // word129 = word62 & ~(word106 ^ (word38 & word129)), so it is 0 in every lane where word62
      // is 0. word68 = word14 | (word38 & word68) follows the same OR-with-word14 pattern as the
      // neighbouring steps.
      target.word129 = ((CipherState)this.state).word38 & ((CipherState)this.state).word129;
      target = (CipherState)this.state;
      target.word129 = ((CipherState)this.state).word106 ^ ((CipherState)this.state).word129;
      target = (CipherState)this.state;
      target.word129 = ((CipherState)this.state).word62 & ~((CipherState)this.state).word129;
      target = (CipherState)this.state;
      target.word68 = ((CipherState)this.state).word38 & ((CipherState)this.state).word68;
      target = (CipherState)this.state;
      target.word68 = ((CipherState)this.state).word14 | ((CipherState)this.state).word68;
      target = (CipherState)this.state;
      // word86 = word76 ^ (word62 & (word80 ^ (word38 & ~word86))) and is accumulated into
      // word121. Lanes where word62 is 0 pass word76 straight through.
      target.word86 = ((CipherState)this.state).word38 & ~((CipherState)this.state).word86;
      target = (CipherState)this.state;
      target.word86 = ((CipherState)this.state).word80 ^ ((CipherState)this.state).word86;
      target = (CipherState)this.state;
      target.word86 = ((CipherState)this.state).word62 & ((CipherState)this.state).word86;
      target = (CipherState)this.state;
      target.word86 = ((CipherState)this.state).word76 ^ ((CipherState)this.state).word86;
      target = (CipherState)this.state;
      target.word121 = ((CipherState)this.state).word86 ^ ((CipherState)this.state).word121;
      target = (CipherState)this.state;
      // word126 = word151 ^ (word38 & ~word126) and then feeds word129 = word126 ^ word129 ^
      // word11. word129 here is the masked value from a few steps earlier, so both word129 steps
      // must keep this order.
      target.word126 = ((CipherState)this.state).word38 & ~((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word126 = ((CipherState)this.state).word151 ^ ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word129 = ((CipherState)this.state).word126 ^ ((CipherState)this.state).word129;
      target = (CipherState)this.state;
      target.word129 = ((CipherState)this.state).word129 ^ ((CipherState)this.state).word11;
      target = (CipherState)this.state;
      // word132 = word30 ^ (word132 & ~word38). It is combined with word116, and word116 = word74
      // ^ (word6 | (word132 ^ word116)), which gives ~word74 wherever word6 is 1. The result
      // accumulates into word29.
      target.word132 = ((CipherState)this.state).word132 & ~((CipherState)this.state).word38;
      target = (CipherState)this.state;
      target.word132 = ((CipherState)this.state).word30 ^ ((CipherState)this.state).word132;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word132 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word6 | ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word74 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word29 = ((CipherState)this.state).word116 ^ ((CipherState)this.state).word29;
      target = (CipherState)this.state;
      // word116 and word74 both start from word61 | word29, using the values just updated. word74
      // then becomes word29 ^ (word61 | word29), that is word61 & ~word29. The next three steps
      // store the same word29 & ~word61 into word132, word126 and word151, which later steps
      // modify differently. Example: word29 = 1100 and word61 = 1010 give word74 = 0010 and
      // word132 = word126 = word151 = 0100.
      target.word116 = ((CipherState)this.state).word61 | ((CipherState)this.state).word29;
      target = (CipherState)this.state;
      target.word74 = ((CipherState)this.state).word61 | ((CipherState)this.state).word29;
      target = (CipherState)this.state;
      target.word74 = ((CipherState)this.state).word29 ^ ((CipherState)this.state).word74;
      target = (CipherState)this.state;
      target.word132 = ((CipherState)this.state).word29 & ~((CipherState)this.state).word61;
      target = (CipherState)this.state;
      target.word126 = ((CipherState)this.state).word29 & ~((CipherState)this.state).word61;
      target = (CipherState)this.state;
      target.word151 = ((CipherState)this.state).word29 & ~((CipherState)this.state).word61;
      target = (CipherState)this.state;
      // word78 = word145 ^ (word78 | word38) and is XORed into word102, which still holds the
      // word14-gated value from earlier in this stage.
      target.word78 = ((CipherState)this.state).word78 | ((CipherState)this.state).word38;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word145 ^ ((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      // word56 | word38 is XORed into word68, forced to 1 where word6 is 1, XORed with word102,
      // and accumulated into word55. word68 is then reset to word55 & ~word39, after the
      // accumulation has read it.
      target.word56 = ((CipherState)this.state).word56 | ((CipherState)this.state).word38;
      target = (CipherState)this.state;
      target.word68 = ((CipherState)this.state).word56 ^ ((CipherState)this.state).word68;
      target = (CipherState)this.state;
      target.word68 = ((CipherState)this.state).word6 | ((CipherState)this.state).word68;
      target = (CipherState)this.state;
      target.word68 = ((CipherState)this.state).word102 ^ ((CipherState)this.state).word68;
      target = (CipherState)this.state;
      target.word55 = ((CipherState)this.state).word68 ^ ((CipherState)this.state).word55;
      target = (CipherState)this.state;
      target.word68 = ((CipherState)this.state).word55 & ~((CipherState)this.state).word39;
      target = (CipherState)this.state;
      // word110 = word48 ^ (word110 | word38). It flows by XOR into word67, then into word99, and
      // finally accumulates into word51. word99 is then reused as word121 & ~word51 and is reread
      // much later in the last stages.
      target.word110 = ((CipherState)this.state).word110 | ((CipherState)this.state).word38;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word48 ^ ((CipherState)this.state).word110;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word110 ^ ((CipherState)this.state).word67;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word67 ^ ((CipherState)this.state).word99;
      target = (CipherState)this.state;
      target.word51 = ((CipherState)this.state).word99 ^ ((CipherState)this.state).word51;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word121 & ~((CipherState)this.state).word51;
      target = (CipherState)this.state;
      // word155 still holds word19 & word35 from the start of this stage, so word67 and the new
      // word155 both begin with the same word155 & ~word27. word67 keeps only lanes also set in
      // word57. word155 becomes word97 ^ (word155 & ~word27). Then word67 = word162 ^ (word3 |
      // (word155 ^ word67)) is passed through word114 into word24.
      target.word67 = ((CipherState)this.state).word155 & ~((CipherState)this.state).word27;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word57 & ((CipherState)this.state).word67;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word155 & ~((CipherState)this.state).word27;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word97 ^ ((CipherState)this.state).word155;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word155 ^ ((CipherState)this.state).word67;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word3 | ((CipherState)this.state).word67;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word162 ^ ((CipherState)this.state).word67;
      target = (CipherState)this.state;
      target.word114 = ((CipherState)this.state).word67 ^ ((CipherState)this.state).word114;
      target = (CipherState)this.state;
      target.word24 = ((CipherState)this.state).word114 ^ ((CipherState)this.state).word24;
      target = (CipherState)this.state;
      // word114 = word135 | word24 replaces the value just accumulated into word24. word67 = word2
      // | word24 then feeds several masks: word162 and word97 both get word67 & ~word149, word155
      // gets word135 | word67, and word48 gets word149 | word67. word110 gets word67 & ~word2,
      // which reduces to word24 & ~word2. Example: word2 = 1100 and word24 = 1010 give word67 =
      // 1110 and word110 = 0010.
      target.word114 = ((CipherState)this.state).word135 | ((CipherState)this.state).word24;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word2 | ((CipherState)this.state).word24;
      target = (CipherState)this.state;
      target.word162 = ((CipherState)this.state).word67 & ~((CipherState)this.state).word149;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word135 | ((CipherState)this.state).word67;
      target = (CipherState)this.state;
      target.word97 = ((CipherState)this.state).word67 & ~((CipherState)this.state).word149;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word67 & ~((CipherState)this.state).word2;
      target = (CipherState)this.state;
      target.word48 = ((CipherState)this.state).word149 | ((CipherState)this.state).word67;
      target = (CipherState)this.state;
      // word102 = word24 ^ word2 is the base here. word56 = word24 ^ (word149 | word102), and
      // word78 = word102 & ~word135. word113 = word56 ^ ((word102 ^ word113) & ~word135), which
      // still uses word113's carried-in value.
      target.word102 = ((CipherState)this.state).word24 ^ ((CipherState)this.state).word2;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word149 | ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word24 ^ ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word102 & ~((CipherState)this.state).word135;
      target = (CipherState)this.state;
      target.word113 = ((CipherState)this.state).word102 ^ ((CipherState)this.state).word113;
      target = (CipherState)this.state;
      target.word113 = ((CipherState)this.state).word113 & ~((CipherState)this.state).word135;
      target = (CipherState)this.state;
      target.word113 = ((CipherState)this.state).word56 ^ ((CipherState)this.state).word113;
      target = (CipherState)this.state;
      // word56 is recomputed from word149 | word102 rather than reusing the value just consumed by
      // word113; the XOR with word102 leaves word149 & ~word102. It goes into word155 = word113 ^
      // (word32 | (word56 ^ word155)), which is then cleared wherever word40 is 1. Only after that
      // is word113 overwritten with word102 ^ word149.
      target.word56 = ((CipherState)this.state).word149 | ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word102 ^ ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word56 ^ ((CipherState)this.state).word155;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word32 | ((CipherState)this.state).word155;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word113 ^ ((CipherState)this.state).word155;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word155 & ~((CipherState)this.state).word40;
      target = (CipherState)this.state;
      target.word113 = ((CipherState)this.state).word102 ^ ((CipherState)this.state).word149;
      target = (CipherState)this.state;
      // word56 = word16 & word24 stays untouched until it is folded into a later AND of word24 and
      // word32. word145 = word24 ^ word32 and word86 = word145 ^ word16 hold the three-way XOR of
      // word24, word32 and word16.
      target.word56 = ((CipherState)this.state).word16 & ((CipherState)this.state).word24;
      target = (CipherState)this.state;
      target.word145 = ((CipherState)this.state).word24 ^ ((CipherState)this.state).word32;
      target = (CipherState)this.state;
      target.word86 = ((CipherState)this.state).word145 ^ ((CipherState)this.state).word16;
      target = (CipherState)this.state;
      // word76 = word32 | word24 serves two masks. word80 = word16 & ~word76 is folded into
      // word154, which becomes word8 & ~(word80 ^ word154). Then word76 itself becomes word16 &
      // ~word76. That is the same bits as word80, kept separately because word80 is rebuilt at
      // once.
      target.word76 = ((CipherState)this.state).word32 | ((CipherState)this.state).word24;
      target = (CipherState)this.state;
      target.word80 = ((CipherState)this.state).word16 & ~((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word154 = ((CipherState)this.state).word80 ^ ((CipherState)this.state).word154;
      target = (CipherState)this.state;
      target.word154 = ((CipherState)this.state).word8 & ~((CipherState)this.state).word154;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word16 & ~((CipherState)this.state).word76;
      target = (CipherState)this.state;
      // word80 = word24 & ~word2, the same bits as word110 above. It produces three values:
      // word106 = word135 | (word110 ^ (word80 & ~word149)), word97 = (word80 ^ word97) &
      // ~word135, and word144 = word24 ^ (word80 & ~word149). word106 then takes word144 by XOR.
      target.word80 = ((CipherState)this.state).word24 & ~((CipherState)this.state).word2;
      target = (CipherState)this.state;
      target.word106 = ((CipherState)this.state).word80 & ~((CipherState)this.state).word149;
      target = (CipherState)this.state;
      target.word106 = ((CipherState)this.state).word110 ^ ((CipherState)this.state).word106;
      target = (CipherState)this.state;
      target.word106 = ((CipherState)this.state).word135 | ((CipherState)this.state).word106;
      target = (CipherState)this.state;
      target.word97 = ((CipherState)this.state).word80 ^ ((CipherState)this.state).word97;
      target = (CipherState)this.state;
      target.word97 = ((CipherState)this.state).word97 & ~((CipherState)this.state).word135;
      target = (CipherState)this.state;
      target.word144 = ((CipherState)this.state).word80 & ~((CipherState)this.state).word149;
      target = (CipherState)this.state;
      target.word144 = ((CipherState)this.state).word24 ^ ((CipherState)this.state).word144;
      target = (CipherState)this.state;
      target.word106 = ((CipherState)this.state).word144 ^ ((CipherState)this.state).word106;
      target = (CipherState)this.state;
      // word80 is narrowed with ~word149 and XORed onto word102. It goes into word101 = ((word80 ^
      // word101) & ~word32 ^ word106) | word40, so word101 is 1 in every lane where word40 is 1.
      target.word80 = ((CipherState)this.state).word80 & ~((CipherState)this.state).word149;
      target = (CipherState)this.state;
      target.word80 = ((CipherState)this.state).word102 ^ ((CipherState)this.state).word80;
      target = (CipherState)this.state;
      target.word101 = ((CipherState)this.state).word80 ^ ((CipherState)this.state).word101;
      target = (CipherState)this.state;
      target.word101 = ((CipherState)this.state).word101 & ~((CipherState)this.state).word32;
      target = (CipherState)this.state;
      target.word101 = ((CipherState)this.state).word106 ^ ((CipherState)this.state).word101;
      target = (CipherState)this.state;
      target.word101 = ((CipherState)this.state).word101 | ((CipherState)this.state).word40;
      target = (CipherState)this.state;
      // word106 = word24 & word2, and word80 = word2 & ~word106, which reduces to word2 & ~word24.
      // word102 = (word110 ^ (word149 | word80)) & ~word135 reads word110, which is still word24 &
      // ~word2, before word110 is rebuilt as word149 | word80.
      target.word106 = ((CipherState)this.state).word24 & ((CipherState)this.state).word2;
      target = (CipherState)this.state;
      target.word80 = ((CipherState)this.state).word2 & ~((CipherState)this.state).word106;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word149 | ((CipherState)this.state).word80;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word110 ^ ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word102 & ~((CipherState)this.state).word135;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word149 | ((CipherState)this.state).word80;
      target = (CipherState)this.state;
      // word114, still word135 | word24, becomes (word110 ^ word114) & ~word32. word110 is then
      // widened by word135 and XORed with word113, which now holds word102 ^ word149.
      target.word114 = ((CipherState)this.state).word110 ^ ((CipherState)this.state).word114;
      target = (CipherState)this.state;
      target.word114 = ((CipherState)this.state).word114 & ~((CipherState)this.state).word32;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word135 | ((CipherState)this.state).word110;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word113 ^ ((CipherState)this.state).word110;
      target = (CipherState)this.state;
      // word48 takes word80 by XOR and feeds word78 = (word48 ^ word78) & ~word32. Only then is
      // word48 rebuilt as word24 ^ (word48 & ~word135). word78 finally becomes word40 | (word48 ^
      // word78), which is 1 wherever word40 is 1.
      target.word48 = ((CipherState)this.state).word80 ^ ((CipherState)this.state).word48;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word48 ^ ((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word78 & ~((CipherState)this.state).word32;
      target = (CipherState)this.state;
      target.word48 = ((CipherState)this.state).word48 & ~((CipherState)this.state).word135;
      target = (CipherState)this.state;
      target.word48 = ((CipherState)this.state).word24 ^ ((CipherState)this.state).word48;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word48 ^ ((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word40 | ((CipherState)this.state).word78;
      target = (CipherState)this.state;
      // word48 = word106 ^ (word106 & ~word149), which reduces to word106 & word149, and is then
      // cleared where word135 is 1. word162, left as word67 & ~word149 earlier, takes word106 and
      // word135 by XOR.
      target.word48 = ((CipherState)this.state).word106 & ~((CipherState)this.state).word149;
      target = (CipherState)this.state;
      target.word48 = ((CipherState)this.state).word106 ^ ((CipherState)this.state).word48;
      target = (CipherState)this.state;
      target.word48 = ((CipherState)this.state).word48 & ~((CipherState)this.state).word135;
      target = (CipherState)this.state;
      target.word162 = ((CipherState)this.state).word106 ^ ((CipherState)this.state).word162;
      target = (CipherState)this.state;
      target.word162 = ((CipherState)this.state).word162 ^ ((CipherState)this.state).word135;
      target = (CipherState)this.state;
      // word80 = word67 ^ (word149 | word106), using word67 = word2 | word24, and is XORed into
      // word97. word106 is only narrowed with ~word149 afterwards, so word80 sees its unnarrowed
      // value.
      target.word80 = ((CipherState)this.state).word149 | ((CipherState)this.state).word106;
      target = (CipherState)this.state;
      target.word80 = ((CipherState)this.state).word67 ^ ((CipherState)this.state).word80;
      target = (CipherState)this.state;
      target.word97 = ((CipherState)this.state).word80 ^ ((CipherState)this.state).word97;
      target = (CipherState)this.state;
      // word106 = word24 ^ (word106 & ~word149). word48 = word162 ^ ((word106 ^ word48) & ~word32)
      // then joins word78, and the sum accumulates into word19. Earlier steps of this stage read
      // word19 with the value it had when the call began; the fourth stage reads this updated
      // word19.
      target.word106 = ((CipherState)this.state).word106 & ~((CipherState)this.state).word149;
      target = (CipherState)this.state;
      target.word106 = ((CipherState)this.state).word24 ^ ((CipherState)this.state).word106;
      target = (CipherState)this.state;
      target.word48 = ((CipherState)this.state).word106 ^ ((CipherState)this.state).word48;
      target = (CipherState)this.state;
      target.word48 = ((CipherState)this.state).word48 & ~((CipherState)this.state).word32;
      target = (CipherState)this.state;
      target.word48 = ((CipherState)this.state).word162 ^ ((CipherState)this.state).word48;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word48 ^ ((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word19 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word19;
      target = (CipherState)this.state;
      // word78 = word2 & ~word24, the same bits word80 held a few steps back. It accumulates into
      // word104. Then word125 = word97 ^ (word32 | (word104 ^ word125)) is XORed with word101 and
      // accumulated into word89.
      target.word78 = ((CipherState)this.state).word2 & ~((CipherState)this.state).word24;
      target = (CipherState)this.state;
      target.word104 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word104;
      target = (CipherState)this.state;
      target.word125 = ((CipherState)this.state).word104 ^ ((CipherState)this.state).word125;
      target = (CipherState)this.state;
      target.word125 = ((CipherState)this.state).word32 | ((CipherState)this.state).word125;
      target = (CipherState)this.state;
      target.word125 = ((CipherState)this.state).word97 ^ ((CipherState)this.state).word125;
      target = (CipherState)this.state;
      target.word101 = ((CipherState)this.state).word125 ^ ((CipherState)this.state).word101;
      target = (CipherState)this.state;
      target.word89 = ((CipherState)this.state).word101 ^ ((CipherState)this.state).word89;
      target = (CipherState)this.state;
      // word89 and word96, both updated in this call, are combined into several masks. word101,
      // word97, word106, word80 and word67 all receive word89 | word96; word125 and word162
      // receive word96 & ~word89. Each copy is changed differently in the last stage. word67 then
      // becomes word96 ^ (word89 | word96), that is word89 & ~word96. With word89 = 1100 and
      // word96 = 1010: OR 1110, word96 & ~word89 0010, word67 0100.
      target.word101 = ((CipherState)this.state).word89 | ((CipherState)this.state).word96;
      target = (CipherState)this.state;
      target.word125 = ((CipherState)this.state).word96 & ~((CipherState)this.state).word89;
      target = (CipherState)this.state;
      target.word97 = ((CipherState)this.state).word89 | ((CipherState)this.state).word96;
      target = (CipherState)this.state;
      // word48 = word9 | (word125 ^ (word134 & word97)), which reads word97 as word89 | word96.
      // Only after that is word97 cleared wherever word9 is 1. Reversing the two steps would feed
      // the masked word97 into word48.
      target.word48 = ((CipherState)this.state).word134 & ((CipherState)this.state).word97;
      target = (CipherState)this.state;
      target.word48 = ((CipherState)this.state).word125 ^ ((CipherState)this.state).word48;
      target = (CipherState)this.state;
      target.word48 = ((CipherState)this.state).word9 | ((CipherState)this.state).word48;
      target = (CipherState)this.state;
      target.word97 = ((CipherState)this.state).word97 & ~((CipherState)this.state).word9;
      target = (CipherState)this.state;
      target.word162 = ((CipherState)this.state).word96 & ~((CipherState)this.state).word89;
      target = (CipherState)this.state;
      target.word106 = ((CipherState)this.state).word89 | ((CipherState)this.state).word96;
      target = (CipherState)this.state;
      target.word80 = ((CipherState)this.state).word89 | ((CipherState)this.state).word96;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word89 | ((CipherState)this.state).word96;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word96 ^ ((CipherState)this.state).word67;
      target = (CipherState)this.state;
      // word102, left by the word135 mask earlier, takes word104 and word32 by XOR and is folded
      // into word155. word155 still holds the word40-masked value from earlier in this stage. The
      // sum accumulates into word37.
      target.word102 = ((CipherState)this.state).word104 ^ ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word102 ^ ((CipherState)this.state).word32;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word102 ^ ((CipherState)this.state).word155;
      target = (CipherState)this.state;
      target.word37 = ((CipherState)this.state).word155 ^ ((CipherState)this.state).word37;
      target = (CipherState)this.state;
      // word155 = word37 ^ word29 is reused several times. word126 = word155 ^ word126, where
      // word126 is still word29 & ~word61. word102 = word37 ^ (word155 & ~word61), and word104 =
      // word155 ^ word61.
      target.word155 = ((CipherState)this.state).word37 ^ ((CipherState)this.state).word29;
      target = (CipherState)this.state;
      target.word126 = ((CipherState)this.state).word155 ^ ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word155 & ~((CipherState)this.state).word61;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word37 ^ ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word104 = ((CipherState)this.state).word155 ^ ((CipherState)this.state).word61;
      target = (CipherState)this.state;
      // word113 = word37 & word29 is folded into word116, which is still word61 | word29. word113
      // is then reused as word29 & ~word37. word144 = word29 & ~word113 reduces to word29 &
      // word37. word119, word118 and word100 are each derived from word113 and word61. Example:
      // word29 = 1100 and word37 = 1010 give word113 = 0100 and word144 = 1000.
      target.word113 = ((CipherState)this.state).word37 & ((CipherState)this.state).word29;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word113 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word113 = ((CipherState)this.state).word29 & ~((CipherState)this.state).word37;
      target = (CipherState)this.state;
      target.word144 = ((CipherState)this.state).word29 & ~((CipherState)this.state).word113;
      target = (CipherState)this.state;
      target.word119 = ((CipherState)this.state).word113 & ~((CipherState)this.state).word61;
      target = (CipherState)this.state;
      target.word119 = ((CipherState)this.state).word29 ^ ((CipherState)this.state).word119;
      target = (CipherState)this.state;
      target.word118 = ((CipherState)this.state).word113 ^ ((CipherState)this.state).word61;
      target = (CipherState)this.state;
      target.word100 = ((CipherState)this.state).word113 & ~((CipherState)this.state).word61;
      target = (CipherState)this.state;
      target.word100 = ((CipherState)this.state).word37 ^ ((CipherState)this.state).word100;
      target = (CipherState)this.state;
      // word139 = word37 & ~word29 is folded into word132. word71 = word139 ^ (word61 | word139)
      // reduces to word61 & ~word139. word81 = word61 | word139 and word127 = word139 & ~word61
      // read it before word139 is widened.
      target.word139 = ((CipherState)this.state).word37 & ~((CipherState)this.state).word29;
      target = (CipherState)this.state;
      target.word132 = ((CipherState)this.state).word139 ^ ((CipherState)this.state).word132;
      target = (CipherState)this.state;
      target.word71 = ((CipherState)this.state).word61 | ((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word71 = ((CipherState)this.state).word139 ^ ((CipherState)this.state).word71;
      target = (CipherState)this.state;
      target.word81 = ((CipherState)this.state).word61 | ((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word127 = ((CipherState)this.state).word139 & ~((CipherState)this.state).word61;
      target = (CipherState)this.state;
      // word139 | word29 reduces to word29 | word37. Both word66 and the new word139 receive that
      // & ~word61, and word139 then takes word144 by XOR. word58 = word29 | word37 repeats the
      // unmasked value, so word58 ^ word66 leaves (word29 | word37) & word61 in word66.
      target.word139 = ((CipherState)this.state).word29 | ((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word66 = ((CipherState)this.state).word139 & ~((CipherState)this.state).word61;
      target = (CipherState)this.state;
      target.word139 = ((CipherState)this.state).word139 & ~((CipherState)this.state).word61;
      target = (CipherState)this.state;
      target.word139 = ((CipherState)this.state).word144 ^ ((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word58 = ((CipherState)this.state).word29 | ((CipherState)this.state).word37;
      target = (CipherState)this.state;
      target.word66 = ((CipherState)this.state).word58 ^ ((CipherState)this.state).word66;
      target = (CipherState)this.state;
      // word94 = word155 ^ (word61 | word58), where word155 is still word37 ^ word29. Wherever
      // word61 is 1, word94 is the complement of word155.
      target.word94 = ((CipherState)this.state).word61 | ((CipherState)this.state).word58;
      target = (CipherState)this.state;
      target.word94 = ((CipherState)this.state).word155 ^ ((CipherState)this.state).word94;
      target = (CipherState)this.state;
      // word78, still word2 & ~word24, is cleared where word135 is 1. word114 = word40 | (word78 ^
      // word114). word78 = word110 ^ (word32 | word78). The two are XORed and accumulated into
      // word15.
      target.word78 = ((CipherState)this.state).word78 & ~((CipherState)this.state).word135;
      target = (CipherState)this.state;
      target.word114 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word114;
      target = (CipherState)this.state;
      target.word114 = ((CipherState)this.state).word40 | ((CipherState)this.state).word114;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word32 | ((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word110 ^ ((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word114 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word114;
      target = (CipherState)this.state;
      target.word15 = ((CipherState)this.state).word114 ^ ((CipherState)this.state).word15;
      target = (CipherState)this.state;
      // word114 = word24 & word32 is folded into word56, which is still word16 & word24, and is
      // then narrowed to word16 & word24 & word32. word78 = word32 & ~word24 feeds word110 = word8
      // & ~(word56 ^ (word78 | word0)).
      target.word114 = ((CipherState)this.state).word24 & ((CipherState)this.state).word32;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word114 ^ ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word114 = ((CipherState)this.state).word16 & ((CipherState)this.state).word114;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word32 & ~((CipherState)this.state).word24;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word78 | ((CipherState)this.state).word0;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word56 ^ ((CipherState)this.state).word110;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word8 & ~((CipherState)this.state).word110;
      target = (CipherState)this.state;
      // word56 = word32 & ~word78 reduces to word32 & word24. From it, word77 = word56 & ~word0
      // and word163 = word24 ^ (word16 & ~word56) are read. Then word56 is rebuilt as word8 &
      // ~(word24 ^ (word0 | word56)).
      target.word56 = ((CipherState)this.state).word32 & ~((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word77 = ((CipherState)this.state).word56 & ~((CipherState)this.state).word0;
      target = (CipherState)this.state;
      target.word163 = ((CipherState)this.state).word16 & ~((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word163 = ((CipherState)this.state).word24 ^ ((CipherState)this.state).word163;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word0 | ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word24 ^ ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word8 & ~((CipherState)this.state).word56;
      target = (CipherState)this.state;
      // word1 and word163 both get word16 & word78, with word78 = word32 & ~word24. word103 =
      // word163 ^ ((word78 ^ word103) | word0) must read the word163 from the previous block
      // before word163 is reset. word114 then takes word78 by XOR.
      target.word1 = ((CipherState)this.state).word16 & ((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word103 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word103;
      target = (CipherState)this.state;
      target.word103 = ((CipherState)this.state).word103 | ((CipherState)this.state).word0;
      target = (CipherState)this.state;
      target.word103 = ((CipherState)this.state).word163 ^ ((CipherState)this.state).word103;
      target = (CipherState)this.state;
      target.word163 = ((CipherState)this.state).word16 & ((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word114 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word114;
      target = (CipherState)this.state;
      // word160 = word24 & ~word32. word164 = word78 ^ (word16 & word160). word78 is then free and
      // becomes word69 ^ (word164 | word0). word164 is rebuilt as word114 ^ (word164 | word0),
      // folded into word110, and word110 is cleared wherever word62 is 1.
      target.word160 = ((CipherState)this.state).word24 & ~((CipherState)this.state).word32;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word16 & ((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word164;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word164 | ((CipherState)this.state).word0;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word69 ^ ((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word164 | ((CipherState)this.state).word0;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word114 ^ ((CipherState)this.state).word164;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word164 ^ ((CipherState)this.state).word110;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word110 & ~((CipherState)this.state).word62;
      target = (CipherState)this.state;
      // word163 takes word160 by XOR. word76, still word16 & ~(word32 | word24), also takes
      // word160. word164 = word86 ^ (word0 | word76) is then XORed into word56.
      target.word163 = ((CipherState)this.state).word160 ^ ((CipherState)this.state).word163;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word160 ^ ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word0 | ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word86 ^ ((CipherState)this.state).word164;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word164 ^ ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      // word77 = word103 ^ (word8 & ~(word76 ^ word77)). word76 = word77 ^ (word62 | (word73 ^
      // (word8 & word76))), which is ~word77 wherever word62 is 1, and accumulates into word41.
      target.word77 = ((CipherState)this.state).word76 ^ ((CipherState)this.state).word77;
      target = (CipherState)this.state;
      target.word77 = ((CipherState)this.state).word8 & ~((CipherState)this.state).word77;
      target = (CipherState)this.state;
      target.word77 = ((CipherState)this.state).word103 ^ ((CipherState)this.state).word77;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word8 & ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word73 ^ ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word62 | ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word77 ^ ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word41 = ((CipherState)this.state).word76 ^ ((CipherState)this.state).word41;
      target = (CipherState)this.state;
      // word160 | word32 reduces to word32 | word24. word76 = word56 ^ (word62 & ~(word78 ^ (word8
      // & ~(word163 ^ (word160 & ~word0))))) is accumulated into word31. In lanes where word62 is
      // 0, word31 simply takes word56.
      target.word160 = ((CipherState)this.state).word32 | ((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word160 & ~((CipherState)this.state).word0;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word163 ^ ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word8 & ~((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word62 & ~((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word56 ^ ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word31 = ((CipherState)this.state).word76 ^ ((CipherState)this.state).word31;
      target = (CipherState)this.state;
      // word31 is combined with word55, word39 and word61 into many masks for the next stage.
      // word78 = word31 ^ word39 is reused: word76 = word78 ^ (word55 & word31) and word163 =
      // word31 ^ (word55 & ~word78). word77 and word73 both start as word55 & ~word31 and are
      // changed separately later.
      target.word76 = ((CipherState)this.state).word55 & ((CipherState)this.state).word31;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word31 ^ ((CipherState)this.state).word39;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word163 = ((CipherState)this.state).word55 & ~((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word163 = ((CipherState)this.state).word31 ^ ((CipherState)this.state).word163;
      target = (CipherState)this.state;
      target.word77 = ((CipherState)this.state).word55 & ~((CipherState)this.state).word31;
      target = (CipherState)this.state;
      target.word73 = ((CipherState)this.state).word55 & ~((CipherState)this.state).word31;
      target = (CipherState)this.state;
      // word103 = word31 & ~word61, and word164 = word31 & ~word103 reduces to word31 & word61,
      // the same bits stored in word114. word69 = word31 & ~word39, and word150 and word112 both
      // receive word55 & word69. Example: word31 = 1100 and word61 = 1010 give word103 = 0100 and
      // word164 = word114 = 1000.
      target.word103 = ((CipherState)this.state).word31 & ~((CipherState)this.state).word61;
      target = (CipherState)this.state;
      target.word164 = ((CipherState)this.state).word31 & ~((CipherState)this.state).word103;
      target = (CipherState)this.state;
      target.word114 = ((CipherState)this.state).word61 & ((CipherState)this.state).word31;
      target = (CipherState)this.state;
      target.word69 = ((CipherState)this.state).word31 & ~((CipherState)this.state).word39;
      target = (CipherState)this.state;
      target.word150 = ((CipherState)this.state).word55 & ((CipherState)this.state).word69;
      target = (CipherState)this.state;
      target.word112 = ((CipherState)this.state).word55 & ((CipherState)this.state).word69;
      target = (CipherState)this.state;
      // word107 = word69 | word39 reduces to word31 | word39. word93 = word69 ^ (word55 & word107)
      // reads it before word107 is narrowed to word55 & word107. word92 = word39 & word31 feeds
      // word150, word59 and word73 before word92 is rebuilt as word78 ^ (word55 & ~word31).
      target.word107 = ((CipherState)this.state).word69 | ((CipherState)this.state).word39;
      target = (CipherState)this.state;
      target.word93 = ((CipherState)this.state).word55 & ((CipherState)this.state).word107;
      target = (CipherState)this.state;
      target.word93 = ((CipherState)this.state).word69 ^ ((CipherState)this.state).word93;
      target = (CipherState)this.state;
      target.word107 = ((CipherState)this.state).word55 & ((CipherState)this.state).word107;
      target = (CipherState)this.state;
      target.word92 = ((CipherState)this.state).word39 & ((CipherState)this.state).word31;
      target = (CipherState)this.state;
      target.word150 = ((CipherState)this.state).word92 ^ ((CipherState)this.state).word150;
      target = (CipherState)this.state;
      target.word59 = ((CipherState)this.state).word55 & ((CipherState)this.state).word92;
      target = (CipherState)this.state;
      target.word73 = ((CipherState)this.state).word92 ^ ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word92 = ((CipherState)this.state).word55 & ~((CipherState)this.state).word31;
      target = (CipherState)this.state;
      target.word92 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word92;
      target = (CipherState)this.state;
      // word28 = word31 | (word61 & ~word31) equals word31 | word61. word146 = word39 & ~word31 is
      // read by word82, word117 and word90 before it is overwritten. word90 = word39 & ~word146
      // reduces to word39 & word31 and is XORed into word68, which is still word55 & ~word39.
      target.word72 = ((CipherState)this.state).word61 & ~((CipherState)this.state).word31;
      target = (CipherState)this.state;
      target.word28 = ((CipherState)this.state).word31 | ((CipherState)this.state).word72;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word39 & ~((CipherState)this.state).word31;
      target = (CipherState)this.state;
      target.word82 = ((CipherState)this.state).word55 & ((CipherState)this.state).word146;
      target = (CipherState)this.state;
      target.word82 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word82;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word55 & ((CipherState)this.state).word146;
      target = (CipherState)this.state;
      target.word90 = ((CipherState)this.state).word39 & ~((CipherState)this.state).word146;
      target = (CipherState)this.state;
      target.word68 = ((CipherState)this.state).word90 ^ ((CipherState)this.state).word68;
      target = (CipherState)this.state;
      // word148 = word39 ^ (word55 & ~word90) and word59 takes word90 by XOR. word146 is then
      // rebuilt as word39 ^ (word55 & word146). This is the last read of the old word146, so the
      // overwrite must stay after word82, word117 and word90.
      target.word148 = ((CipherState)this.state).word55 & ~((CipherState)this.state).word90;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word39 ^ ((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word59 = ((CipherState)this.state).word90 ^ ((CipherState)this.state).word59;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word55 & ((CipherState)this.state).word146;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word39 ^ ((CipherState)this.state).word146;
      target = (CipherState)this.state;
      target.word109 = ((CipherState)this.state).word61 ^ ((CipherState)this.state).word31;
      target = (CipherState)this.state;
      // word156 = word31 ^ (word55 & ~word31), which equals word31 | word55. word83 = word31 |
      // word39 is read four times: into word77, word165, word117 and word112. Only then is it
      // rebuilt as word39 ^ (word55 & ~word31).
      target.word156 = ((CipherState)this.state).word55 & ~((CipherState)this.state).word31;
      target = (CipherState)this.state;
      target.word156 = ((CipherState)this.state).word31 ^ ((CipherState)this.state).word156;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word31 | ((CipherState)this.state).word39;
      target = (CipherState)this.state;
      target.word77 = ((CipherState)this.state).word83 ^ ((CipherState)this.state).word77;
      target = (CipherState)this.state;
      target.word165 = ((CipherState)this.state).word55 & ~((CipherState)this.state).word83;
      target = (CipherState)this.state;
      target.word165 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word165;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word83 ^ ((CipherState)this.state).word117;
      target = (CipherState)this.state;
      target.word112 = ((CipherState)this.state).word83 ^ ((CipherState)this.state).word112;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word55 & ~((CipherState)this.state).word31;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word39 ^ ((CipherState)this.state).word83;
      target = (CipherState)this.state;
      // word160 now holds word32 | word24. word78 = word86 ^ (word0 & word16 & word160) is
      // accumulated into word138. That is folded into word110, and the sum accumulates into
      // word84.
      target.word78 = ((CipherState)this.state).word16 & ((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word0 & ((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word78 = ((CipherState)this.state).word86 ^ ((CipherState)this.state).word78;
      target = (CipherState)this.state;
      target.word138 = ((CipherState)this.state).word78 ^ ((CipherState)this.state).word138;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word138 ^ ((CipherState)this.state).word110;
      target = (CipherState)this.state;
      target.word84 = ((CipherState)this.state).word110 ^ ((CipherState)this.state).word84;
      target = (CipherState)this.state;
      // word160 = word1 ^ ((word145 ^ (word16 & word160)) | word0), with word145 still word24 ^
      // word32 and word1 still word16 & word78. It is folded into word154, which becomes word56 ^
      // (word62 | (word160 ^ word154)) and finally takes word27, whose value is still the one
      // carried in.
      target.word160 = ((CipherState)this.state).word16 & ((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word160 = ((CipherState)this.state).word145 ^ ((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word160 = ((CipherState)this.state).word160 | ((CipherState)this.state).word0;
      target = (CipherState)this.state;
      target.word160 = ((CipherState)this.state).word1 ^ ((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word154 = ((CipherState)this.state).word160 ^ ((CipherState)this.state).word154;
      target = (CipherState)this.state;
      target.word154 = ((CipherState)this.state).word62 | ((CipherState)this.state).word154;
      target = (CipherState)this.state;
      target.word154 = ((CipherState)this.state).word56 ^ ((CipherState)this.state).word154;
      target = (CipherState)this.state;
      target.word154 = ((CipherState)this.state).word154 ^ ((CipherState)this.state).word27;
      target = (CipherState)this.state;
      // A third stage starts from word85 = word75 ^ (word43 & ~(word136 ^ (word85 & ~word35))). It
      // accumulates into word20. word35, word43, word75 and word136 are all read with their
      // carried-in values here.
      target.word85 = ((CipherState)this.state).word85 & ~((CipherState)this.state).word35;
      target = (CipherState)this.state;
      target.word85 = ((CipherState)this.state).word136 ^ ((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word85 = ((CipherState)this.state).word43 & ~((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word85 = ((CipherState)this.state).word75 ^ ((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word20 = ((CipherState)this.state).word85 ^ ((CipherState)this.state).word20;
      target = (CipherState)this.state;
      // word85 = word20 & word4 is the base for a set of masks with word36. word75 = word4 &
      // ~word85 reduces to word4 & ~word20. word43 becomes word85 & ~word36, and word136 becomes
      // word85 | word36 before the word12 mask. word56, word75 and word85 itself all receive
      // word36 & ~word85. Example: word20 = 1100, word4 = 1010 and word36 = 0110 give word85 =
      // 1000, word43 = 1000 and word136 = 1110.
      target.word85 = ((CipherState)this.state).word20 & ((CipherState)this.state).word4;
      target = (CipherState)this.state;
      target.word75 = ((CipherState)this.state).word4 & ~((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word36 & ((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word85 ^ ((CipherState)this.state).word43;
      target = (CipherState)this.state;
      target.word136 = ((CipherState)this.state).word36 & ~((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word136 = ((CipherState)this.state).word85 ^ ((CipherState)this.state).word136;
      target = (CipherState)this.state;
      target.word136 = ((CipherState)this.state).word12 & ((CipherState)this.state).word136;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word36 & ~((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word75 ^ ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word12 & ~((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word75 = ((CipherState)this.state).word36 & ~((CipherState)this.state).word85;
      target = (CipherState)this.state;
      // word160 = word36 & word85 has to read word85 before the next step replaces word85 with
      // word36 & ~word85. Those two values are disjoint; their OR is word36.
      target.word160 = ((CipherState)this.state).word36 & ((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word85 = ((CipherState)this.state).word36 & ~((CipherState)this.state).word85;
      target = (CipherState)this.state;
      // word1 = word20 ^ word4. word145 = word122 | (word43 ^ (word12 & ~word1)), which is 1
      // wherever word122 is 1. word160 then takes word1 by XOR and is folded into word136.
      target.word1 = ((CipherState)this.state).word20 ^ ((CipherState)this.state).word4;
      target = (CipherState)this.state;
      target.word145 = ((CipherState)this.state).word12 & ~((CipherState)this.state).word1;
      target = (CipherState)this.state;
      target.word145 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word145;
      target = (CipherState)this.state;
      target.word145 = ((CipherState)this.state).word122 | ((CipherState)this.state).word145;
      target = (CipherState)this.state;
      target.word160 = ((CipherState)this.state).word1 ^ ((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word136 = ((CipherState)this.state).word160 ^ ((CipherState)this.state).word136;
      target = (CipherState)this.state;
      // word160 is reused as word12 & ~word1. word43 is computed twice from word36 & word1: first
      // XORed with word4 and added into word56, then XORed with word20. That second value drives
      // the word110 and word138 steps below.
      target.word160 = ((CipherState)this.state).word12 & ~((CipherState)this.state).word1;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word36 & ((CipherState)this.state).word1;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word4 ^ ((CipherState)this.state).word43;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word36 & ((CipherState)this.state).word1;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word20 ^ ((CipherState)this.state).word43;
      target = (CipherState)this.state;
      // word110 = (word20 ^ (word12 & ~word43)) & ~word122. word138 = word136 ^ (word122 | (word75
      // ^ (word12 & ~word43))). In lanes where word122 is 1, word110 is 0 and word138 is the
      // complement of word136.
      target.word110 = ((CipherState)this.state).word12 & ~((CipherState)this.state).word43;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word20 ^ ((CipherState)this.state).word110;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word110 & ~((CipherState)this.state).word122;
      target = (CipherState)this.state;
      target.word138 = ((CipherState)this.state).word12 & ~((CipherState)this.state).word43;
      target = (CipherState)this.state;
      target.word138 = ((CipherState)this.state).word75 ^ ((CipherState)this.state).word138;
      target = (CipherState)this.state;
      target.word138 = ((CipherState)this.state).word122 | ((CipherState)this.state).word138;
      target = (CipherState)this.state;
      target.word138 = ((CipherState)this.state).word136 ^ ((CipherState)this.state).word138;
      target = (CipherState)this.state;
      // word136 is reset to word20 | word4. word75 = word43 ^ (word12 | (word4 ^ (word36 &
      // word136))) is XORed into word145. word75 = word124 & word145 must read word145 before
      // word145 is widened with | word124.
      target.word136 = ((CipherState)this.state).word20 | ((CipherState)this.state).word4;
      target = (CipherState)this.state;
      target.word75 = ((CipherState)this.state).word36 & ((CipherState)this.state).word136;
      target = (CipherState)this.state;
      target.word75 = ((CipherState)this.state).word4 ^ ((CipherState)this.state).word75;
      target = (CipherState)this.state;
      target.word75 = ((CipherState)this.state).word12 | ((CipherState)this.state).word75;
      target = (CipherState)this.state;
      target.word75 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word75;
      target = (CipherState)this.state;
      target.word145 = ((CipherState)this.state).word75 ^ ((CipherState)this.state).word145;
      target = (CipherState)this.state;
      target.word75 = ((CipherState)this.state).word124 & ((CipherState)this.state).word145;
      target = (CipherState)this.state;
      target.word145 = ((CipherState)this.state).word145 | ((CipherState)this.state).word124;
      target = (CipherState)this.state;
      // word43 = word1 ^ (word36 & ~word136). word160 = word56 ^ ((word43 ^ word160) & ~word122).
      // word56 = word138 ^ (word160 & ~word124). That last value accumulates into word63, which
      // selects most of the formulas that follow.
      target.word43 = ((CipherState)this.state).word36 & ~((CipherState)this.state).word136;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word1 ^ ((CipherState)this.state).word43;
      target = (CipherState)this.state;
      target.word160 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word160 = ((CipherState)this.state).word160 & ~((CipherState)this.state).word122;
      target = (CipherState)this.state;
      target.word160 = ((CipherState)this.state).word56 ^ ((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word160 & ~((CipherState)this.state).word124;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word138 ^ ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word63 = ((CipherState)this.state).word56 ^ ((CipherState)this.state).word63;
      target = (CipherState)this.state;
      // word56 = word89 | (word163 ^ (word63 & ~word92)) is forced to 1 wherever word89 is 1.
      // word163 and word92 still hold the values built from word31, word55 and word39 earlier.
      target.word56 = ((CipherState)this.state).word63 & ~((CipherState)this.state).word92;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word163 ^ ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word89 | ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      // word90 = word107 ^ (word63 & ~word90) and word93 = word148 ^ (word93 | word63). The second
      // is the complement of word148 wherever word63 is 1. Both read values left by the word31
      // masks.
      target.word90 = ((CipherState)this.state).word63 & ~((CipherState)this.state).word90;
      target = (CipherState)this.state;
      target.word90 = ((CipherState)this.state).word107 ^ ((CipherState)this.state).word90;
      target = (CipherState)this.state;
      target.word93 = ((CipherState)this.state).word93 | ((CipherState)this.state).word63;
      target = (CipherState)this.state;
      target.word93 = ((CipherState)this.state).word148 ^ ((CipherState)this.state).word93;
      target = (CipherState)this.state;
      // word107 = word68 ^ (word63 & word112), and word83 = word89 | (word165 ^ (word63 &
      // word83)). word43 = word107 ^ ((word92 ^ (word63 & ~word112)) & ~word89), so word43 equals
      // word107 in every lane where word89 is 1.
      target.word107 = ((CipherState)this.state).word63 & ((CipherState)this.state).word112;
      target = (CipherState)this.state;
      target.word107 = ((CipherState)this.state).word68 ^ ((CipherState)this.state).word107;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word63 & ((CipherState)this.state).word83;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word165 ^ ((CipherState)this.state).word83;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word89 | ((CipherState)this.state).word83;
      target = (CipherState)this.state;
      // word163 = word150 ^ (word39 & ~word63) is reset here. Its previous value was last read by
      // the word56 step above.
      target.word163 = ((CipherState)this.state).word39 & ~((CipherState)this.state).word63;
      target = (CipherState)this.state;
      target.word163 = ((CipherState)this.state).word150 ^ ((CipherState)this.state).word163;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word63 & ~((CipherState)this.state).word112;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word92 ^ ((CipherState)this.state).word43;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word43 & ~((CipherState)this.state).word89;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word107 ^ ((CipherState)this.state).word43;
      target = (CipherState)this.state;
      // word107 = word90 ^ (word89 | (word150 ^ (word63 & word150))). The inner part reduces to
      // word150 & ~word63, and wherever word89 is 1 the result is the complement of word90.
      target.word107 = ((CipherState)this.state).word63 & ((CipherState)this.state).word150;
      target = (CipherState)this.state;
      target.word107 = ((CipherState)this.state).word150 ^ ((CipherState)this.state).word107;
      target = (CipherState)this.state;
      target.word107 = ((CipherState)this.state).word89 | ((CipherState)this.state).word107;
      target = (CipherState)this.state;
      target.word107 = ((CipherState)this.state).word90 ^ ((CipherState)this.state).word107;
      target = (CipherState)this.state;
      // word117 = word93 ^ ((word31 ^ (word63 & ~word117)) & ~word89). word73 = (word148 ^ (word63
      // & word73)) & ~word89 reads word148 before the next step rebuilds it.
      target.word117 = ((CipherState)this.state).word63 & ~((CipherState)this.state).word117;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word31 ^ ((CipherState)this.state).word117;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word117 & ~((CipherState)this.state).word89;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word93 ^ ((CipherState)this.state).word117;
      target = (CipherState)this.state;
      target.word73 = ((CipherState)this.state).word63 & ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word73 = ((CipherState)this.state).word148 ^ ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word73 = ((CipherState)this.state).word73 & ~((CipherState)this.state).word89;
      target = (CipherState)this.state;
      // word148 = word163 ^ ((word112 ^ (word77 | word63)) & ~word89). word77 = word156 ^ (word63
      // & ~word77) reads word77 after word148 has used it. word73 then takes word77 by XOR.
      target.word148 = ((CipherState)this.state).word77 | ((CipherState)this.state).word63;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word112 ^ ((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word148 & ~((CipherState)this.state).word89;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word163 ^ ((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word77 = ((CipherState)this.state).word63 & ~((CipherState)this.state).word77;
      target = (CipherState)this.state;
      target.word77 = ((CipherState)this.state).word156 ^ ((CipherState)this.state).word77;
      target = (CipherState)this.state;
      target.word73 = ((CipherState)this.state).word77 ^ ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      // word76 = word69 ^ (word63 & ~word76) is XORed into word56. word156 = word165 ^ (word63 &
      // word156) is recomputed only after word77 has read the old word156, and it is then folded
      // into word83.
      target.word76 = ((CipherState)this.state).word63 & ~((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word76 = ((CipherState)this.state).word69 ^ ((CipherState)this.state).word76;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word76 ^ ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word156 = ((CipherState)this.state).word63 & ((CipherState)this.state).word156;
      target = (CipherState)this.state;
      target.word156 = ((CipherState)this.state).word165 ^ ((CipherState)this.state).word156;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word156 ^ ((CipherState)this.state).word83;
      target = (CipherState)this.state;
      // word146 = word89 | (word68 ^ (word146 & ~word63)). word59 = word82 ^ (word63 & ~word59).
      // word146 then takes word59 by XOR, so lanes where word89 is 1 end up as the complement of
      // word59.
      target.word146 = ((CipherState)this.state).word146 & ~((CipherState)this.state).word63;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word68 ^ ((CipherState)this.state).word146;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word89 | ((CipherState)this.state).word146;
      target = (CipherState)this.state;
      target.word59 = ((CipherState)this.state).word63 & ~((CipherState)this.state).word59;
      target = (CipherState)this.state;
      target.word59 = ((CipherState)this.state).word82 ^ ((CipherState)this.state).word59;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word59 ^ ((CipherState)this.state).word146;
      target = (CipherState)this.state;
      // word160 = word138 ^ (word124 & ~word160) and accumulates into word53. word124 still holds
      // its carried-in value, since it is rewritten only later in the fourth stage.
      target.word160 = ((CipherState)this.state).word124 & ~((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word160 = ((CipherState)this.state).word138 ^ ((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word53 = ((CipherState)this.state).word160 ^ ((CipherState)this.state).word53;
      target = (CipherState)this.state;
      // word85 = word136 ^ word85, where word136 is word20 | word4 and word85 is word36 & ~(word20
      // & word4). It is accumulated into word91, which is folded into word110, then word145, and
      // finally into word49.
      target.word85 = ((CipherState)this.state).word136 ^ ((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word91 = ((CipherState)this.state).word85 ^ ((CipherState)this.state).word91;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word91 ^ ((CipherState)this.state).word110;
      target = (CipherState)this.state;
      target.word145 = ((CipherState)this.state).word110 ^ ((CipherState)this.state).word145;
      target = (CipherState)this.state;
      target.word49 = ((CipherState)this.state).word145 ^ ((CipherState)this.state).word49;
      target = (CipherState)this.state;
      // word75 = word110 ^ word75 ^ word35 combines with the just-updated word19. word110 = word75
      // ^ (word19 & word75) reduces to word75 & ~word19, word145 = word19 & word75, and word91 =
      // word19 & ~word75. Example: word19 = 1100 and word75 = 1010 give word110 = 0010, word145 =
      // 1000 and word91 = 0100.
      target.word75 = ((CipherState)this.state).word110 ^ ((CipherState)this.state).word75;
      target = (CipherState)this.state;
      target.word75 = ((CipherState)this.state).word75 ^ ((CipherState)this.state).word35;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word19 & ((CipherState)this.state).word75;
      target = (CipherState)this.state;
      target.word110 = ((CipherState)this.state).word75 ^ ((CipherState)this.state).word110;
      target = (CipherState)this.state;
      target.word145 = ((CipherState)this.state).word19 & ((CipherState)this.state).word75;
      target = (CipherState)this.state;
      target.word91 = ((CipherState)this.state).word19 & ~((CipherState)this.state).word75;
      target = (CipherState)this.state;
      // word27 = word35 ^ (word27 | word35) reduces to word27 & ~word35. word130 = word133 ^
      // (((word27 ^ word130) & ~word3 ^ word159) & ~word11), and it accumulates into word42.
      // word11 is still its carried-in value; it is rewritten in the last stages.
      target.word27 = ((CipherState)this.state).word27 | ((CipherState)this.state).word35;
      target = (CipherState)this.state;
      target.word27 = ((CipherState)this.state).word35 ^ ((CipherState)this.state).word27;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word27 ^ ((CipherState)this.state).word130;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word130 & ~((CipherState)this.state).word3;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word159 ^ ((CipherState)this.state).word130;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word130 & ~((CipherState)this.state).word11;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word133 ^ ((CipherState)this.state).word130;
      target = (CipherState)this.state;
      target.word42 = ((CipherState)this.state).word130 ^ ((CipherState)this.state).word42;
      target = (CipherState)this.state;
      // word42 now selects the next run. word17 = word124 & ~(word17 & ~word42). word130 = word79
      // ^ (word42 & word123) reads word123 before the later step widens word123 with word42.
      // word17 then takes word130 by XOR.
      target.word17 = ((CipherState)this.state).word17 & ~((CipherState)this.state).word42;
      target = (CipherState)this.state;
      target.word17 = ((CipherState)this.state).word124 & ~((CipherState)this.state).word17;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word42 & ((CipherState)this.state).word123;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word79 ^ ((CipherState)this.state).word130;
      target = (CipherState)this.state;
      target.word17 = ((CipherState)this.state).word130 ^ ((CipherState)this.state).word17;
      target = (CipherState)this.state;
      // word137 = word124 & (word111 ^ (word42 & word137)), so it is 0 wherever word124 is 0.
      // word130 = word124 & ~(word64 ^ (word42 & ~word25)) reads word64 before word64 is rebuilt
      // as word128 ^ (word42 & ~word50).
      target.word137 = ((CipherState)this.state).word42 & ((CipherState)this.state).word137;
      target = (CipherState)this.state;
      target.word137 = ((CipherState)this.state).word111 ^ ((CipherState)this.state).word137;
      target = (CipherState)this.state;
      target.word137 = ((CipherState)this.state).word124 & ((CipherState)this.state).word137;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word42 & ~((CipherState)this.state).word25;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word64 ^ ((CipherState)this.state).word130;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word124 & ~((CipherState)this.state).word130;
      target = (CipherState)this.state;
      target.word64 = ((CipherState)this.state).word42 & ~((CipherState)this.state).word50;
      target = (CipherState)this.state;
      target.word64 = ((CipherState)this.state).word128 ^ ((CipherState)this.state).word64;
      target = (CipherState)this.state;
      // word95 = word142 ^ (word42 & ~word95) and word141 = word124 & ~(word147 ^ (word42 &
      // ~word141)). word142 and word147 are read here before the word57 masks below overwrite
      // them.
      target.word95 = ((CipherState)this.state).word42 & ~((CipherState)this.state).word95;
      target = (CipherState)this.state;
      target.word95 = ((CipherState)this.state).word142 ^ ((CipherState)this.state).word95;
      target = (CipherState)this.state;
      target.word141 = ((CipherState)this.state).word42 & ~((CipherState)this.state).word141;
      target = (CipherState)this.state;
      target.word141 = ((CipherState)this.state).word147 ^ ((CipherState)this.state).word141;
      target = (CipherState)this.state;
      target.word141 = ((CipherState)this.state).word124 & ~((CipherState)this.state).word141;
      target = (CipherState)this.state;
      // word123 = word50 ^ (word123 | word42) is the complement of word50 wherever word42 is 1.
      // word130 = word17 ^ ((word123 ^ word130) & ~word34) then accumulates into word57. The
      // second stage read word57 with its carried-in value; the steps below use this new one.
      target.word123 = ((CipherState)this.state).word123 | ((CipherState)this.state).word42;
      target = (CipherState)this.state;
      target.word123 = ((CipherState)this.state).word50 ^ ((CipherState)this.state).word123;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word123 ^ ((CipherState)this.state).word130;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word130 & ~((CipherState)this.state).word34;
      target = (CipherState)this.state;
      target.word130 = ((CipherState)this.state).word17 ^ ((CipherState)this.state).word130;
      target = (CipherState)this.state;
      target.word57 = ((CipherState)this.state).word130 ^ ((CipherState)this.state).word57;
      target = (CipherState)this.state;
      // word130 = word19 & word57 pairs the two updated words. word17 = word57 & ~word75 is read
      // by word123 = word17 ^ word19, and only then narrowed to word19 & word17.
      target.word130 = ((CipherState)this.state).word19 & ((CipherState)this.state).word57;
      target = (CipherState)this.state;
      target.word17 = ((CipherState)this.state).word57 & ~((CipherState)this.state).word75;
      target = (CipherState)this.state;
      target.word123 = ((CipherState)this.state).word17 ^ ((CipherState)this.state).word19;
      target = (CipherState)this.state;
      target.word17 = ((CipherState)this.state).word19 & ((CipherState)this.state).word17;
      target = (CipherState)this.state;
      // word147 = word75 & ~word57 is folded into word91, which still holds word19 & ~word75.
      // word142 = word147 ^ (word19 & word147) reduces to word147 & ~word19.
      target.word147 = ((CipherState)this.state).word75 & ~((CipherState)this.state).word57;
      target = (CipherState)this.state;
      target.word91 = ((CipherState)this.state).word147 ^ ((CipherState)this.state).word91;
      target = (CipherState)this.state;
      target.word142 = ((CipherState)this.state).word19 & ((CipherState)this.state).word147;
      target = (CipherState)this.state;
      target.word142 = ((CipherState)this.state).word147 ^ ((CipherState)this.state).word142;
      target = (CipherState)this.state;
      // word145, still word19 & word75, takes word57 by XOR. word79 = word57 | word75, and word133
      // = word79 & ~word75 reduces to word57 & ~word75. word159 = word19 & ~word133, and word35
      // becomes word79 | word19. Example: word57 = 1100, word75 = 1010 and word19 = 0110 give
      // word79 = 1110, word133 = 0100, word159 = 0010 and word35 = 1110.
      target.word145 = ((CipherState)this.state).word57 ^ ((CipherState)this.state).word145;
      target = (CipherState)this.state;
      target.word79 = ((CipherState)this.state).word57 | ((CipherState)this.state).word75;
      target = (CipherState)this.state;
      target.word133 = ((CipherState)this.state).word79 & ~((CipherState)this.state).word75;
      target = (CipherState)this.state;
      target.word159 = ((CipherState)this.state).word19 & ~((CipherState)this.state).word133;
      target = (CipherState)this.state;
      target.word35 = ((CipherState)this.state).word19 & ~((CipherState)this.state).word79;
      target = (CipherState)this.state;
      target.word35 = ((CipherState)this.state).word79 ^ ((CipherState)this.state).word35;
      target = (CipherState)this.state;
      // word85 = word57 & word75. word136 = word19 & ~word85. word160 = word85 ^ (word19 &
      // word85), which reduces to word85 & ~word19. word138 = word75 & ~word85 reduces to word75 &
      // ~word57 and is XORed into word136.
      target.word85 = ((CipherState)this.state).word57 & ((CipherState)this.state).word75;
      target = (CipherState)this.state;
      target.word136 = ((CipherState)this.state).word19 & ~((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word160 = ((CipherState)this.state).word19 & ((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word160 = ((CipherState)this.state).word85 ^ ((CipherState)this.state).word160;
      target = (CipherState)this.state;
      target.word138 = ((CipherState)this.state).word75 & ~((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word136 = ((CipherState)this.state).word138 ^ ((CipherState)this.state).word136;
      target = (CipherState)this.state;
      // word19 & ~word138 is computed three times. It is XORed with word147 into word59, XORed
      // with word79 into word82, and finally stored into word138 itself. Storing into word138 must
      // come last, because the first two steps read the old word138. The next step leaves word138
      // = word154 & ~word138.
      target.word59 = ((CipherState)this.state).word19 & ~((CipherState)this.state).word138;
      target = (CipherState)this.state;
      target.word59 = ((CipherState)this.state).word147 ^ ((CipherState)this.state).word59;
      target = (CipherState)this.state;
      target.word82 = ((CipherState)this.state).word19 & ~((CipherState)this.state).word138;
      target = (CipherState)this.state;
      target.word82 = ((CipherState)this.state).word79 ^ ((CipherState)this.state).word82;
      target = (CipherState)this.state;
      target.word138 = ((CipherState)this.state).word19 & ~((CipherState)this.state).word138;
      target = (CipherState)this.state;
      target.word138 = ((CipherState)this.state).word154 & ~((CipherState)this.state).word138;
      target = (CipherState)this.state;
      // word68 = word79 ^ (word19 & word85). word156 = word57 ^ word75. word165 = word147 ^
      // (word19 & word57), where word147 is still word75 & ~word57.
      target.word68 = ((CipherState)this.state).word19 & ((CipherState)this.state).word85;
      target = (CipherState)this.state;
      target.word68 = ((CipherState)this.state).word79 ^ ((CipherState)this.state).word68;
      target = (CipherState)this.state;
      target.word156 = ((CipherState)this.state).word57 ^ ((CipherState)this.state).word75;
      target = (CipherState)this.state;
      target.word165 = ((CipherState)this.state).word19 & ((CipherState)this.state).word57;
      target = (CipherState)this.state;
      target.word165 = ((CipherState)this.state).word147 ^ ((CipherState)this.state).word165;
      target = (CipherState)this.state;
      // word25 = word143 ^ (word25 | word42) is folded into word141. word70 = word95 ^ (word124 &
      // ~(word70 & ~word42)). word87 = word128 ^ (word42 | word87) is XORed with word137, cleared
      // where word34 is 1, joined with word141, and accumulated into word7.
      target.word25 = ((CipherState)this.state).word25 | ((CipherState)this.state).word42;
      target = (CipherState)this.state;
      target.word25 = ((CipherState)this.state).word143 ^ ((CipherState)this.state).word25;
      target = (CipherState)this.state;
      target.word141 = ((CipherState)this.state).word25 ^ ((CipherState)this.state).word141;
      target = (CipherState)this.state;
      target.word70 = ((CipherState)this.state).word70 & ~((CipherState)this.state).word42;
      target = (CipherState)this.state;
      target.word70 = ((CipherState)this.state).word124 & ~((CipherState)this.state).word70;
      target = (CipherState)this.state;
      target.word70 = ((CipherState)this.state).word95 ^ ((CipherState)this.state).word70;
      target = (CipherState)this.state;
      target.word87 = ((CipherState)this.state).word42 | ((CipherState)this.state).word87;
      target = (CipherState)this.state;
      target.word87 = ((CipherState)this.state).word128 ^ ((CipherState)this.state).word87;
      target = (CipherState)this.state;
      target.word137 = ((CipherState)this.state).word87 ^ ((CipherState)this.state).word137;
      target = (CipherState)this.state;
      target.word137 = ((CipherState)this.state).word137 & ~((CipherState)this.state).word34;
      target = (CipherState)this.state;
      target.word137 = ((CipherState)this.state).word141 ^ ((CipherState)this.state).word137;
      target = (CipherState)this.state;
      target.word7 = ((CipherState)this.state).word137 ^ ((CipherState)this.state).word7;
      target = (CipherState)this.state;
      // word7 selects the next run, mostly together with word53, word45 and word15. word137 =
      // (word114 ^ (word61 & ~word7)) & ~word15, where word114 is still word31 & word61. word141 =
      // word15 | (word28 & ~word7).
      target.word137 = ((CipherState)this.state).word61 & ~((CipherState)this.state).word7;
      target = (CipherState)this.state;
      target.word137 = ((CipherState)this.state).word114 ^ ((CipherState)this.state).word137;
      target = (CipherState)this.state;
      target.word137 = ((CipherState)this.state).word137 & ~((CipherState)this.state).word15;
      target = (CipherState)this.state;
      target.word141 = ((CipherState)this.state).word28 & ~((CipherState)this.state).word7;
      target = (CipherState)this.state;
      target.word141 = ((CipherState)this.state).word15 | ((CipherState)this.state).word141;
      target = (CipherState)this.state;
      // word58, still word29 | word37, becomes word53 & (word74 ^ (word58 | word7)), where word74
      // is word61 & ~word29. Wherever word53 is 0 the result is 0.
      target.word58 = ((CipherState)this.state).word58 | ((CipherState)this.state).word7;
      target = (CipherState)this.state;
      target.word58 = ((CipherState)this.state).word74 ^ ((CipherState)this.state).word58;
      target = (CipherState)this.state;
      target.word58 = ((CipherState)this.state).word53 & ((CipherState)this.state).word58;
      target = (CipherState)this.state;
      // word100 = word81 ^ (word100 & ~word7) reads word81 before it is rebuilt. word81 then
      // becomes word28 ^ (word7 & ~word28), that is word28 | word7, and is widened by word15.
      target.word100 = ((CipherState)this.state).word100 & ~((CipherState)this.state).word7;
      target = (CipherState)this.state;
      target.word100 = ((CipherState)this.state).word81 ^ ((CipherState)this.state).word100;
      target = (CipherState)this.state;
      target.word81 = ((CipherState)this.state).word7 & ~((CipherState)this.state).word28;
      target = (CipherState)this.state;
      target.word81 = ((CipherState)this.state).word28 ^ ((CipherState)this.state).word81;
      target = (CipherState)this.state;
      target.word81 = ((CipherState)this.state).word15 | ((CipherState)this.state).word81;
      target = (CipherState)this.state;
      // word127 = word53 & (word37 ^ (word127 & ~word7)). word116 = word45 & (word100 ^ (word53 &
      // ~(word37 ^ (word116 | word7)))) reads the word100 just built, so those two steps must stay
      // in this order.
      target.word127 = ((CipherState)this.state).word127 & ~((CipherState)this.state).word7;
      target = (CipherState)this.state;
      target.word127 = ((CipherState)this.state).word37 ^ ((CipherState)this.state).word127;
      target = (CipherState)this.state;
      target.word127 = ((CipherState)this.state).word127 & ((CipherState)this.state).word53;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word116 | ((CipherState)this.state).word7;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word37 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word53 & ~((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word100 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word45 & ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      // word100 is reused as word53 & word118 & ~word7. word144 = word139 ^ (word7 | word144) is
      // the complement of word139 wherever word7 is 1.
      target.word100 = ((CipherState)this.state).word118 & ~((CipherState)this.state).word7;
      target = (CipherState)this.state;
      target.word100 = ((CipherState)this.state).word100 & ((CipherState)this.state).word53;
      target = (CipherState)this.state;
      target.word144 = ((CipherState)this.state).word7 | ((CipherState)this.state).word144;
      target = (CipherState)this.state;
      target.word144 = ((CipherState)this.state).word139 ^ ((CipherState)this.state).word144;
      target = (CipherState)this.state;
      // word139 = word15 | (word7 & ~word31). word102 = word53 & ~(word37 ^ (word7 & word102)),
      // with word102 still the value from the word37 and word155 steps.
      target.word139 = ((CipherState)this.state).word7 & ~((CipherState)this.state).word31;
      target = (CipherState)this.state;
      target.word139 = ((CipherState)this.state).word15 | ((CipherState)this.state).word139;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word7 & ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word37 ^ ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word53 & ~((CipherState)this.state).word102;
      target = (CipherState)this.state;
      // word74 = word144 ^ (word53 & ~(word66 ^ (word118 & ~word7))) reads word144 before word144
      // is reused. word151 = word7 & word151 & word53. word144 then becomes word103 & ~word7 &
      // ~word15.
      target.word74 = ((CipherState)this.state).word118 & ~((CipherState)this.state).word7;
      target = (CipherState)this.state;
      target.word74 = ((CipherState)this.state).word66 ^ ((CipherState)this.state).word74;
      target = (CipherState)this.state;
      target.word74 = ((CipherState)this.state).word53 & ~((CipherState)this.state).word74;
      target = (CipherState)this.state;
      target.word74 = ((CipherState)this.state).word144 ^ ((CipherState)this.state).word74;
      target = (CipherState)this.state;
      target.word151 = ((CipherState)this.state).word7 & ((CipherState)this.state).word151;
      target = (CipherState)this.state;
      target.word151 = ((CipherState)this.state).word151 & ((CipherState)this.state).word53;
      target = (CipherState)this.state;
      target.word144 = ((CipherState)this.state).word103 & ~((CipherState)this.state).word7;
      target = (CipherState)this.state;
      target.word144 = ((CipherState)this.state).word144 & ~((CipherState)this.state).word15;
      target = (CipherState)this.state;
      // word94 is cleared where word7 is 1. word100 = word74 ^ (word45 & ~(word94 ^ word100)) then
      // accumulates into word2. The second stage read word2 with its carried-in value many times;
      // only the final masks read this new one.
      target.word94 = ((CipherState)this.state).word94 & ~((CipherState)this.state).word7;
      target = (CipherState)this.state;
      target.word100 = ((CipherState)this.state).word94 ^ ((CipherState)this.state).word100;
      target = (CipherState)this.state;
      target.word100 = ((CipherState)this.state).word45 & ~((CipherState)this.state).word100;
      target = (CipherState)this.state;
      target.word100 = ((CipherState)this.state).word74 ^ ((CipherState)this.state).word100;
      target = (CipherState)this.state;
      target.word2 = ((CipherState)this.state).word100 ^ ((CipherState)this.state).word2;
      target = (CipherState)this.state;
      // word71 = word155 ^ (word71 | word7) is XORed with word58, then with word116, and
      // accumulated into word16. The chain order matters: each XOR uses the field just written.
      target.word71 = ((CipherState)this.state).word71 | ((CipherState)this.state).word7;
      target = (CipherState)this.state;
      target.word71 = ((CipherState)this.state).word155 ^ ((CipherState)this.state).word71;
      target = (CipherState)this.state;
      target.word58 = ((CipherState)this.state).word71 ^ ((CipherState)this.state).word58;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word58 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word16 = ((CipherState)this.state).word116 ^ ((CipherState)this.state).word16;
      target = (CipherState)this.state;
      // word126 = word37 ^ (word7 & ~word126) is folded into word151, which is then gated by
      // word45. Lanes where word45 is 0 end with word151 = 0.
      target.word126 = ((CipherState)this.state).word7 & ~((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word126 = ((CipherState)this.state).word37 ^ ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word151 = ((CipherState)this.state).word126 ^ ((CipherState)this.state).word151;
      target = (CipherState)this.state;
      target.word151 = ((CipherState)this.state).word45 & ((CipherState)this.state).word151;
      target = (CipherState)this.state;
      // word118 = word45 & ~(word132 ^ (word53 & ~(word113 ^ (word7 | word118)))). word113 is
      // still word29 & ~word37 from the second stage, and word118 is 0 wherever word45 is 0.
      target.word118 = ((CipherState)this.state).word7 | ((CipherState)this.state).word118;
      target = (CipherState)this.state;
      target.word118 = ((CipherState)this.state).word113 ^ ((CipherState)this.state).word118;
      target = (CipherState)this.state;
      target.word118 = ((CipherState)this.state).word53 & ~((CipherState)this.state).word118;
      target = (CipherState)this.state;
      target.word118 = ((CipherState)this.state).word132 ^ ((CipherState)this.state).word118;
      target = (CipherState)this.state;
      target.word118 = ((CipherState)this.state).word45 & ~((CipherState)this.state).word118;
      target = (CipherState)this.state;
      // word119 = word104 ^ (word7 & word119) is XORed into word102, then word151, and finally
      // accumulated into word22. word104 is still word155 ^ word61 here; it is changed only in the
      // next block.
      target.word119 = ((CipherState)this.state).word7 & ((CipherState)this.state).word119;
      target = (CipherState)this.state;
      target.word119 = ((CipherState)this.state).word104 ^ ((CipherState)this.state).word119;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word119 ^ ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word151 = ((CipherState)this.state).word102 ^ ((CipherState)this.state).word151;
      target = (CipherState)this.state;
      target.word22 = ((CipherState)this.state).word151 ^ ((CipherState)this.state).word22;
      target = (CipherState)this.state;
      // word104 takes word7 by XOR, is folded into word127, then into word118, and accumulates
      // into word4. The third stage already read word4 with its carried-in value; the last stage
      // reads this new one.
      target.word104 = ((CipherState)this.state).word104 ^ ((CipherState)this.state).word7;
      target = (CipherState)this.state;
      target.word127 = ((CipherState)this.state).word104 ^ ((CipherState)this.state).word127;
      target = (CipherState)this.state;
      target.word118 = ((CipherState)this.state).word127 ^ ((CipherState)this.state).word118;
      target = (CipherState)this.state;
      target.word4 = ((CipherState)this.state).word118 ^ ((CipherState)this.state).word4;
      target = (CipherState)this.state;
      // word18 = word64 ^ (word124 & (word50 ^ (word42 & word18))). word140 = word124 & (word131 ^
      // (word42 & ~word140)). word158 = word143 ^ (word42 & ~word158). word140 = word18 ^
      // ((word158 ^ word140) | word34), the complement of word18 wherever word34 is 1, accumulates
      // into word47.
      target.word18 = ((CipherState)this.state).word42 & ((CipherState)this.state).word18;
      target = (CipherState)this.state;
      target.word18 = ((CipherState)this.state).word50 ^ ((CipherState)this.state).word18;
      target = (CipherState)this.state;
      target.word18 = ((CipherState)this.state).word124 & ((CipherState)this.state).word18;
      target = (CipherState)this.state;
      target.word18 = ((CipherState)this.state).word64 ^ ((CipherState)this.state).word18;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word42 & ~((CipherState)this.state).word140;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word131 ^ ((CipherState)this.state).word140;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word124 & ((CipherState)this.state).word140;
      target = (CipherState)this.state;
      target.word158 = ((CipherState)this.state).word42 & ~((CipherState)this.state).word158;
      target = (CipherState)this.state;
      target.word158 = ((CipherState)this.state).word143 ^ ((CipherState)this.state).word158;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word158 ^ ((CipherState)this.state).word140;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word140 | ((CipherState)this.state).word34;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word18 ^ ((CipherState)this.state).word140;
      target = (CipherState)this.state;
      target.word47 = ((CipherState)this.state).word140 ^ ((CipherState)this.state).word47;
      target = (CipherState)this.state;
      // word47 gates four updates. word56 = word43 ^ (word47 & word56) ^ word60. word8 takes
      // word107 ^ (word47 & ~word83). word124 takes word117 ^ (word47 & word73). word10 takes
      // word146 ^ (word47 & ~word148). word124 changes only here, after every step that used it as
      // a mask.
      target.word56 = ((CipherState)this.state).word47 & ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word56 = ((CipherState)this.state).word56 ^ ((CipherState)this.state).word60;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word47 & ~((CipherState)this.state).word83;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word107 ^ ((CipherState)this.state).word83;
      target = (CipherState)this.state;
      target.word8 = ((CipherState)this.state).word83 ^ ((CipherState)this.state).word8;
      target = (CipherState)this.state;
      target.word73 = ((CipherState)this.state).word47 & ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word73 = ((CipherState)this.state).word117 ^ ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word124 = ((CipherState)this.state).word73 ^ ((CipherState)this.state).word124;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word47 & ~((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word146 ^ ((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word10 = ((CipherState)this.state).word148 ^ ((CipherState)this.state).word10;
      target = (CipherState)this.state;
      // word120 = word70 ^ (word34 | (word111 ^ (word42 & word120))) accumulates into word21.
      // word120 is then reused as word84 & ~word21. word70 becomes word21 ^ (word84 & word21),
      // that is word21 & ~word84, widened by word29.
      target.word120 = ((CipherState)this.state).word42 & ((CipherState)this.state).word120;
      target = (CipherState)this.state;
      target.word120 = ((CipherState)this.state).word111 ^ ((CipherState)this.state).word120;
      target = (CipherState)this.state;
      target.word120 = ((CipherState)this.state).word34 | ((CipherState)this.state).word120;
      target = (CipherState)this.state;
      target.word120 = ((CipherState)this.state).word70 ^ ((CipherState)this.state).word120;
      target = (CipherState)this.state;
      target.word21 = ((CipherState)this.state).word120 ^ ((CipherState)this.state).word21;
      target = (CipherState)this.state;
      target.word120 = ((CipherState)this.state).word84 & ~((CipherState)this.state).word21;
      target = (CipherState)this.state;
      target.word70 = ((CipherState)this.state).word84 & ((CipherState)this.state).word21;
      target = (CipherState)this.state;
      target.word70 = ((CipherState)this.state).word21 ^ ((CipherState)this.state).word70;
      target = (CipherState)this.state;
      target.word70 = ((CipherState)this.state).word29 | ((CipherState)this.state).word70;
      target = (CipherState)this.state;
      // word13 takes word27, which still holds word27 & ~word35. word27 = word13 ^ (word13 &
      // ~word3) reduces to word13 & word3. It is widened by word11, XORed with word108, and
      // accumulated into word44.
      target.word13 = ((CipherState)this.state).word27 ^ ((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word27 = ((CipherState)this.state).word13 & ~((CipherState)this.state).word3;
      target = (CipherState)this.state;
      target.word27 = ((CipherState)this.state).word13 ^ ((CipherState)this.state).word27;
      target = (CipherState)this.state;
      target.word27 = ((CipherState)this.state).word11 | ((CipherState)this.state).word27;
      target = (CipherState)this.state;
      target.word27 = ((CipherState)this.state).word108 ^ ((CipherState)this.state).word27;
      target = (CipherState)this.state;
      target.word44 = ((CipherState)this.state).word27 ^ ((CipherState)this.state).word44;
      target = (CipherState)this.state;
      // word27 = word44 & ~word6. word108 = word122 | word44, and word11 = word122 ^ word44.
      // word13 = word11 ^ (word6 | word11) reduces to word6 & ~word11, is cleared where word60 is
      // 1, and ends as word52 & ~word13. word111 = word6 | word11.
      target.word27 = ((CipherState)this.state).word44 & ~((CipherState)this.state).word6;
      target = (CipherState)this.state;
      target.word108 = ((CipherState)this.state).word122 | ((CipherState)this.state).word44;
      target = (CipherState)this.state;
      target.word11 = ((CipherState)this.state).word122 ^ ((CipherState)this.state).word44;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word6 | ((CipherState)this.state).word11;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word11 ^ ((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word13 & ~((CipherState)this.state).word60;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word52 & ~((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word111 = ((CipherState)this.state).word6 | ((CipherState)this.state).word11;
      target = (CipherState)this.state;
      // word148 = word44 & ~word122. word146 = word52 & ~(word27 ^ (word60 & ~(word108 ^ (word148
      // & ~word6)))) reads word27 before word27 is rebuilt. Wherever word52 is 0, word146 is 0.
      target.word148 = ((CipherState)this.state).word44 & ~((CipherState)this.state).word122;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word148 & ~((CipherState)this.state).word6;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word108 ^ ((CipherState)this.state).word146;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word60 & ~((CipherState)this.state).word146;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word27 ^ ((CipherState)this.state).word146;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word52 & ~((CipherState)this.state).word146;
      target = (CipherState)this.state;
      // word27 = word148 ^ (word148 & ~word6), which reduces to word148 & word6, and is then ANDed
      // with word60.
      target.word27 = ((CipherState)this.state).word148 & ~((CipherState)this.state).word6;
      target = (CipherState)this.state;
      target.word27 = ((CipherState)this.state).word148 ^ ((CipherState)this.state).word27;
      target = (CipherState)this.state;
      target.word27 = ((CipherState)this.state).word27 & ((CipherState)this.state).word60;
      target = (CipherState)this.state;
      // word73 = word122 & ~word44 and word117 = word73 ^ word6. word6 | word73 is computed twice.
      // It is first XORed with word122 to update word157, then word157 = word52 & ~word157. It is
      // then XORed with word148 into word83.
      target.word73 = ((CipherState)this.state).word122 & ~((CipherState)this.state).word44;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word73 ^ ((CipherState)this.state).word6;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word6 | ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word122 ^ ((CipherState)this.state).word83;
      target = (CipherState)this.state;
      target.word157 = ((CipherState)this.state).word83 ^ ((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word157 = ((CipherState)this.state).word52 & ~((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word6 | ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word83 = ((CipherState)this.state).word148 ^ ((CipherState)this.state).word83;
      target = (CipherState)this.state;
      // word148 = word44 | word73 reduces to word44 | word122. word107 = word117 ^ (word60 &
      // ~(word44 ^ (word148 & ~word6))) is folded into word146. word111 takes word148 by XOR, and
      // word148 = word117 ^ (word60 | word111) is folded into word13.
      target.word148 = ((CipherState)this.state).word44 | ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word107 = ((CipherState)this.state).word148 & ~((CipherState)this.state).word6;
      target = (CipherState)this.state;
      target.word107 = ((CipherState)this.state).word44 ^ ((CipherState)this.state).word107;
      target = (CipherState)this.state;
      target.word107 = ((CipherState)this.state).word60 & ~((CipherState)this.state).word107;
      target = (CipherState)this.state;
      target.word107 = ((CipherState)this.state).word117 ^ ((CipherState)this.state).word107;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word107 ^ ((CipherState)this.state).word146;
      target = (CipherState)this.state;
      target.word111 = ((CipherState)this.state).word148 ^ ((CipherState)this.state).word111;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word60 | ((CipherState)this.state).word111;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word117 ^ ((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word148 ^ ((CipherState)this.state).word13;
      target = (CipherState)this.state;
      // word148 = word73 ^ (word73 & ~word6), which reduces to word73 & word6. word98 = word36 |
      // (word27 ^ (word52 & (word148 ^ word98))) is 1 wherever word36 is 1.
      target.word148 = ((CipherState)this.state).word73 & ~((CipherState)this.state).word6;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word73 ^ ((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word98 = ((CipherState)this.state).word148 ^ ((CipherState)this.state).word98;
      target = (CipherState)this.state;
      target.word98 = ((CipherState)this.state).word52 & ((CipherState)this.state).word98;
      target = (CipherState)this.state;
      target.word98 = ((CipherState)this.state).word27 ^ ((CipherState)this.state).word98;
      target = (CipherState)this.state;
      target.word98 = ((CipherState)this.state).word36 | ((CipherState)this.state).word98;
      target = (CipherState)this.state;
      // word27 is rebuilt from word6 | word73, widened by word60 and XORed with word6, giving
      // (word60 | word73) & ~word6, then ANDed with word52. word148 = word108 ^ (word6 | word73)
      // accumulates into word161.
      target.word27 = ((CipherState)this.state).word6 | ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word27 = ((CipherState)this.state).word60 | ((CipherState)this.state).word27;
      target = (CipherState)this.state;
      target.word27 = ((CipherState)this.state).word6 ^ ((CipherState)this.state).word27;
      target = (CipherState)this.state;
      target.word27 = ((CipherState)this.state).word52 & ((CipherState)this.state).word27;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word6 | ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word108 ^ ((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word161 = ((CipherState)this.state).word148 ^ ((CipherState)this.state).word161;
      target = (CipherState)this.state;
      // word157 = word13 ^ ((word161 ^ word157) & ~word36) accumulates into word5. In lanes where
      // word36 is 1, word5 simply takes word13.
      target.word157 = ((CipherState)this.state).word161 ^ ((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word157 = ((CipherState)this.state).word157 & ~((CipherState)this.state).word36;
      target = (CipherState)this.state;
      target.word157 = ((CipherState)this.state).word13 ^ ((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word5 = ((CipherState)this.state).word157 ^ ((CipherState)this.state).word5;
      target = (CipherState)this.state;
      // word157 = word5 ^ word21 feeds three masks with word84: word13 = word29 | (word84 &
      // ~word157), word161 = word84 & word157, and word108 = word84 & ~word157. word117 = word84 &
      // ~word5.
      target.word157 = ((CipherState)this.state).word5 ^ ((CipherState)this.state).word21;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word84 & ~((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word29 | ((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word161 = ((CipherState)this.state).word84 & ((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word108 = ((CipherState)this.state).word84 & ~((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word84 & ~((CipherState)this.state).word5;
      target = (CipherState)this.state;
      // word107 = word154 | (word5 ^ word121). word43 = word51 ^ word5 feeds word140 = word43 &
      // ~word154 and word18 = word43 ^ word121. word158 = word84 & word5 & ~word21.
      target.word107 = ((CipherState)this.state).word5 ^ ((CipherState)this.state).word121;
      target = (CipherState)this.state;
      target.word107 = ((CipherState)this.state).word154 | ((CipherState)this.state).word107;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word51 ^ ((CipherState)this.state).word5;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word43 & ~((CipherState)this.state).word154;
      target = (CipherState)this.state;
      target.word18 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word121;
      target = (CipherState)this.state;
      target.word158 = ((CipherState)this.state).word5 & ~((CipherState)this.state).word21;
      target = (CipherState)this.state;
      target.word158 = ((CipherState)this.state).word84 & ((CipherState)this.state).word158;
      target = (CipherState)this.state;
      // word143 = word51 & word5. word131 = word154 | (word143 & ~word121). word64 = word5 &
      // ~word143 reduces to word5 & ~word51. word127 = word64 ^ word121 feeds word104 = word154 &
      // ~word127 before it takes word154 by XOR. Example: word51 = 1100, word5 = 1010 and word121
      // = 0110 give word143 = 1000, word64 = 0010 and word127 = 0100 before the XOR.
      target.word143 = ((CipherState)this.state).word51 & ((CipherState)this.state).word5;
      target = (CipherState)this.state;
      target.word131 = ((CipherState)this.state).word121 & ((CipherState)this.state).word143;
      target = (CipherState)this.state;
      target.word131 = ((CipherState)this.state).word143 ^ ((CipherState)this.state).word131;
      target = (CipherState)this.state;
      target.word131 = ((CipherState)this.state).word154 | ((CipherState)this.state).word131;
      target = (CipherState)this.state;
      target.word64 = ((CipherState)this.state).word5 & ~((CipherState)this.state).word143;
      target = (CipherState)this.state;
      target.word118 = ((CipherState)this.state).word121 & ~((CipherState)this.state).word64;
      target = (CipherState)this.state;
      target.word118 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word118;
      target = (CipherState)this.state;
      target.word127 = ((CipherState)this.state).word64 ^ ((CipherState)this.state).word121;
      target = (CipherState)this.state;
      target.word104 = ((CipherState)this.state).word154 & ~((CipherState)this.state).word127;
      target = (CipherState)this.state;
      target.word127 = ((CipherState)this.state).word127 ^ ((CipherState)this.state).word154;
      target = (CipherState)this.state;
      // word151 = word143 ^ word121, word102 = word121 & word143 & ~word154, and word119 = word121
      // & ~word143 are all computed from the same word143 before any of them is changed.
      target.word151 = ((CipherState)this.state).word143 ^ ((CipherState)this.state).word121;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word121 & ((CipherState)this.state).word143;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word102 & ~((CipherState)this.state).word154;
      target = (CipherState)this.state;
      target.word119 = ((CipherState)this.state).word121 & ~((CipherState)this.state).word143;
      target = (CipherState)this.state;
      // word132 = word154 & (word43 ^ (word121 & ~word5)) reads word43 before word43 is reset to
      // word5 & word21. word113 = word43 ^ (word84 & ~word43) then reduces to word43 | word84.
      target.word132 = ((CipherState)this.state).word121 & ~((CipherState)this.state).word5;
      target = (CipherState)this.state;
      target.word132 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word132;
      target = (CipherState)this.state;
      target.word132 = ((CipherState)this.state).word132 & ((CipherState)this.state).word154;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word5 & ((CipherState)this.state).word21;
      target = (CipherState)this.state;
      target.word113 = ((CipherState)this.state).word84 & ~((CipherState)this.state).word43;
      target = (CipherState)this.state;
      target.word113 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word113;
      target = (CipherState)this.state;
      // word117 takes the new word43 by XOR and is cleared wherever word29 is 1. word108 = word29
      // | (word43 ^ word108). word161 takes word43 by XOR and feeds word126 = (word113 ^ (word29 &
      // ~word161)) & ~word37 before it is narrowed to word29 & word161.
      target.word117 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word117;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word117 & ~((CipherState)this.state).word29;
      target = (CipherState)this.state;
      target.word108 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word108;
      target = (CipherState)this.state;
      target.word108 = ((CipherState)this.state).word29 | ((CipherState)this.state).word108;
      target = (CipherState)this.state;
      target.word161 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word161;
      target = (CipherState)this.state;
      target.word126 = ((CipherState)this.state).word29 & ~((CipherState)this.state).word161;
      target = (CipherState)this.state;
      target.word126 = ((CipherState)this.state).word113 ^ ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      target.word126 = ((CipherState)this.state).word126 & ~((CipherState)this.state).word37;
      target = (CipherState)this.state;
      target.word161 = ((CipherState)this.state).word29 & ((CipherState)this.state).word161;
      target = (CipherState)this.state;
      // word43 is cleared wherever word29 is 1. word116 = word157 ^ (word84 & word5) is folded
      // into word117 and then into word126, so word126 ends with three separately built parts.
      target.word43 = ((CipherState)this.state).word43 & ~((CipherState)this.state).word29;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word84 & ((CipherState)this.state).word5;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word157 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word116 ^ ((CipherState)this.state).word117;
      target = (CipherState)this.state;
      target.word126 = ((CipherState)this.state).word117 ^ ((CipherState)this.state).word126;
      target = (CipherState)this.state;
      // word117 = word5 & ~word51 repeats the bits of word64. word116 = word18 ^ (word117 &
      // word154) reads word18 before word18 becomes word121 & word117. word140 = word75 & (word117
      // ^ word140) and word119 = word154 & (word117 ^ word119).
      target.word117 = ((CipherState)this.state).word5 & ~((CipherState)this.state).word51;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word117 & ((CipherState)this.state).word154;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word18 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word18 = ((CipherState)this.state).word121 & ((CipherState)this.state).word117;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word117 ^ ((CipherState)this.state).word140;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word140 & ((CipherState)this.state).word75;
      target = (CipherState)this.state;
      target.word119 = ((CipherState)this.state).word117 ^ ((CipherState)this.state).word119;
      target = (CipherState)this.state;
      target.word119 = ((CipherState)this.state).word119 & ((CipherState)this.state).word154;
      target = (CipherState)this.state;
      // word117 = word64 ^ (word121 & word5). word157 = word143 ^ (word121 & word5). word132 =
      // word75 & ~(word157 ^ word132), which is 0 wherever word75 is 0.
      target.word117 = ((CipherState)this.state).word121 & ((CipherState)this.state).word5;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word64 ^ ((CipherState)this.state).word117;
      target = (CipherState)this.state;
      target.word157 = ((CipherState)this.state).word121 & ((CipherState)this.state).word5;
      target = (CipherState)this.state;
      target.word157 = ((CipherState)this.state).word143 ^ ((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word132 = ((CipherState)this.state).word157 ^ ((CipherState)this.state).word132;
      target = (CipherState)this.state;
      target.word132 = ((CipherState)this.state).word75 & ~((CipherState)this.state).word132;
      target = (CipherState)this.state;
      // word157 = word5 | word21 is folded into word158 and then into word13. word158 is then
      // rebuilt: word157 & ~word21 reduces to word5 & ~word21, and the next step leaves word84 &
      // ~(word5 & ~word21).
      target.word157 = ((CipherState)this.state).word5 | ((CipherState)this.state).word21;
      target = (CipherState)this.state;
      target.word158 = ((CipherState)this.state).word157 ^ ((CipherState)this.state).word158;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word158 ^ ((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word158 = ((CipherState)this.state).word157 & ~((CipherState)this.state).word21;
      target = (CipherState)this.state;
      target.word158 = ((CipherState)this.state).word84 & ~((CipherState)this.state).word158;
      target = (CipherState)this.state;
      // word58 = (word113 ^ (word29 | word157)) & ~word37. word157 is then narrowed to word84 &
      // word157. word161 = (word157 ^ word161) | word37 is 1 wherever word37 is 1. word43 = word13
      // ^ ((word157 ^ word43) & ~word37).
      target.word58 = ((CipherState)this.state).word29 | ((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word58 = ((CipherState)this.state).word113 ^ ((CipherState)this.state).word58;
      target = (CipherState)this.state;
      target.word58 = ((CipherState)this.state).word58 & ~((CipherState)this.state).word37;
      target = (CipherState)this.state;
      target.word157 = ((CipherState)this.state).word84 & ((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word161 = ((CipherState)this.state).word157 ^ ((CipherState)this.state).word161;
      target = (CipherState)this.state;
      target.word161 = ((CipherState)this.state).word161 | ((CipherState)this.state).word37;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word157 ^ ((CipherState)this.state).word43;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word43 & ~((CipherState)this.state).word37;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word13 ^ ((CipherState)this.state).word43;
      target = (CipherState)this.state;
      // word13 = word43 & ~word121 has to read word43 before the next step replaces it with
      // word121 & ~word43. Together the two hold disjoint halves of word43 ^ word121.
      target.word13 = ((CipherState)this.state).word43 & ~((CipherState)this.state).word121;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word121 & ~((CipherState)this.state).word43;
      target = (CipherState)this.state;
      // word157 = word51 | word5, and word113 = word157 & ~word5 reduces to word51 & ~word5.
      // word99, still word121 & ~word51 from the second stage, becomes word75 & ~(word117 ^
      // (word154 & ~(word113 ^ word99))).
      target.word157 = ((CipherState)this.state).word51 | ((CipherState)this.state).word5;
      target = (CipherState)this.state;
      target.word113 = ((CipherState)this.state).word157 & ~((CipherState)this.state).word5;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word113 ^ ((CipherState)this.state).word99;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word154 & ~((CipherState)this.state).word99;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word117 ^ ((CipherState)this.state).word99;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word75 & ~((CipherState)this.state).word99;
      target = (CipherState)this.state;
      // word117 = word154 & ~(word143 ^ (word121 & ~word113)). word71 = word154 & ~word113.
      // word155 = word127 ^ (word75 & ~word113), which equals word127 wherever word75 is 0.
      target.word117 = ((CipherState)this.state).word121 & ~((CipherState)this.state).word113;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word143 ^ ((CipherState)this.state).word117;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word154 & ~((CipherState)this.state).word117;
      target = (CipherState)this.state;
      target.word71 = ((CipherState)this.state).word154 & ~((CipherState)this.state).word113;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word75 & ~((CipherState)this.state).word113;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word127 ^ ((CipherState)this.state).word155;
      target = (CipherState)this.state;
      // word18 takes word157 and is folded into word71. Then word18 = word113 ^ (word121 &
      // word157), which is XORed into word117, and that sum into word99.
      target.word18 = ((CipherState)this.state).word157 ^ ((CipherState)this.state).word18;
      target = (CipherState)this.state;
      target.word71 = ((CipherState)this.state).word18 ^ ((CipherState)this.state).word71;
      target = (CipherState)this.state;
      target.word18 = ((CipherState)this.state).word121 & ((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word18 = ((CipherState)this.state).word113 ^ ((CipherState)this.state).word18;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word18 ^ ((CipherState)this.state).word117;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word117 ^ ((CipherState)this.state).word99;
      target = (CipherState)this.state;
      // word117 = word5 ^ (word121 & word157) is folded into word119. word140 = word155 ^ (word33
      // & ~(word119 ^ word140)) accumulates into word20. The third stage read word20 with its
      // first updated value; the masks right below read this second update.
      target.word117 = ((CipherState)this.state).word121 & ((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word117 = ((CipherState)this.state).word5 ^ ((CipherState)this.state).word117;
      target = (CipherState)this.state;
      target.word119 = ((CipherState)this.state).word117 ^ ((CipherState)this.state).word119;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word119 ^ ((CipherState)this.state).word140;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word33 & ~((CipherState)this.state).word140;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word155 ^ ((CipherState)this.state).word140;
      target = (CipherState)this.state;
      target.word20 = ((CipherState)this.state).word140 ^ ((CipherState)this.state).word20;
      target = (CipherState)this.state;
      // word4 and word20, both freshly updated, yield five masks. word140 and word113 both hold
      // word20 & ~word4, word155 and word127 both hold word4 & ~word20, and word18 = word4 ^
      // word20. Example: word4 = 1100 and word20 = 1010 give 0010, 0100 and 0110 respectively.
      target.word140 = ((CipherState)this.state).word4 & ((CipherState)this.state).word20;
      target = (CipherState)this.state;
      target.word140 = ((CipherState)this.state).word20 & ~((CipherState)this.state).word140;
      target = (CipherState)this.state;
      target.word155 = ((CipherState)this.state).word4 | ((CipherState)this.state).word20;
      target = (CipherState)this.state;
      target.word119 = ((CipherState)this.state).word155 & ~((CipherState)this.state).word20;
      target = (CipherState)this.state;
      target.word18 = ((CipherState)this.state).word4 ^ ((CipherState)this.state).word20;
      target = (CipherState)this.state;
      target.word113 = ((CipherState)this.state).word20 & ~((CipherState)this.state).word4;
      target = (CipherState)this.state;
      target.word127 = ((CipherState)this.state).word4 & ~((CipherState)this.state).word20;
      target = (CipherState)this.state;
      // word107, still word154 | (word5 ^ word121), takes word117 by XOR. word132 = (word99 ^
      // (word33 & ~(word107 ^ word132))) ^ word6. It is split by word56 into word99 = word132 &
      // ~word56 and word107 = word132 & word56.
      target.word107 = ((CipherState)this.state).word117 ^ ((CipherState)this.state).word107;
      target = (CipherState)this.state;
      target.word132 = ((CipherState)this.state).word107 ^ ((CipherState)this.state).word132;
      target = (CipherState)this.state;
      target.word132 = ((CipherState)this.state).word33 & ~((CipherState)this.state).word132;
      target = (CipherState)this.state;
      target.word132 = ((CipherState)this.state).word99 ^ ((CipherState)this.state).word132;
      target = (CipherState)this.state;
      target.word132 = ((CipherState)this.state).word132 ^ ((CipherState)this.state).word6;
      target = (CipherState)this.state;
      target.word99 = ((CipherState)this.state).word132 & ~((CipherState)this.state).word56;
      target = (CipherState)this.state;
      target.word107 = ((CipherState)this.state).word132 & ((CipherState)this.state).word56;
      target = (CipherState)this.state;
      // word157 = word51 ^ (word121 & word157). word102 = word116 ^ (word75 & ~(word157 ^
      // word102)) reads word116 before the following steps rebuild it.
      target.word157 = ((CipherState)this.state).word121 & ((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word157 = ((CipherState)this.state).word51 ^ ((CipherState)this.state).word157;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word157 ^ ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word75 & ~((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word116 ^ ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      // word116 is rebuilt from word51 & ~word5: it is ANDed with word121, XORed with word5, ANDed
      // with word154, XORed with word118, ANDed with word75 and XORed with word71. Lanes where
      // word75 is 0 end with word116 = word71.
      target.word116 = ((CipherState)this.state).word51 & ~((CipherState)this.state).word5;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word121 & ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word5 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word154 & ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word118 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word75 & ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word71 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      // word71 = word21 & ~word5 is folded through word120, word108 and word58 in turn. word108 =
      // (word126 ^ (word58 | word121)) ^ word52 feeds word120 = word56 & ~word108. word58 =
      // word126 ^ (word121 & word58) accumulates into word62.
      target.word71 = ((CipherState)this.state).word21 & ~((CipherState)this.state).word5;
      target = (CipherState)this.state;
      target.word120 = ((CipherState)this.state).word71 ^ ((CipherState)this.state).word120;
      target = (CipherState)this.state;
      target.word108 = ((CipherState)this.state).word120 ^ ((CipherState)this.state).word108;
      target = (CipherState)this.state;
      target.word58 = ((CipherState)this.state).word108 ^ ((CipherState)this.state).word58;
      target = (CipherState)this.state;
      target.word108 = ((CipherState)this.state).word58 | ((CipherState)this.state).word121;
      target = (CipherState)this.state;
      target.word108 = ((CipherState)this.state).word126 ^ ((CipherState)this.state).word108;
      target = (CipherState)this.state;
      target.word108 = ((CipherState)this.state).word108 ^ ((CipherState)this.state).word52;
      target = (CipherState)this.state;
      target.word120 = ((CipherState)this.state).word56 & ~((CipherState)this.state).word108;
      target = (CipherState)this.state;
      target.word58 = ((CipherState)this.state).word121 & ((CipherState)this.state).word58;
      target = (CipherState)this.state;
      target.word58 = ((CipherState)this.state).word126 ^ ((CipherState)this.state).word58;
      target = (CipherState)this.state;
      target.word62 = ((CipherState)this.state).word58 ^ ((CipherState)this.state).word62;
      target = (CipherState)this.state;
      // A chain of XORs runs word71 into word158, then word70, word161, word43 and finally word34.
      // Each field keeps its own partial sum, and word34 receives the combined value. word34 was
      // used as a mask in the fourth stage with its carried-in value.
      target.word158 = ((CipherState)this.state).word71 ^ ((CipherState)this.state).word158;
      target = (CipherState)this.state;
      target.word70 = ((CipherState)this.state).word158 ^ ((CipherState)this.state).word70;
      target = (CipherState)this.state;
      target.word161 = ((CipherState)this.state).word70 ^ ((CipherState)this.state).word161;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word161 ^ ((CipherState)this.state).word43;
      target = (CipherState)this.state;
      target.word34 = ((CipherState)this.state).word43 ^ ((CipherState)this.state).word34;
      target = (CipherState)this.state;
      // word43 = word10 & ~word34 & word2 reads the updated word2. word70 = word10 & word34, and
      // both word158 and word71 receive word10 & ~word34.
      target.word43 = ((CipherState)this.state).word10 & ~((CipherState)this.state).word34;
      target = (CipherState)this.state;
      target.word43 = ((CipherState)this.state).word43 & ((CipherState)this.state).word2;
      target = (CipherState)this.state;
      target.word70 = ((CipherState)this.state).word10 & ((CipherState)this.state).word34;
      target = (CipherState)this.state;
      target.word158 = ((CipherState)this.state).word10 & ~((CipherState)this.state).word34;
      target = (CipherState)this.state;
      target.word71 = ((CipherState)this.state).word10 & ~((CipherState)this.state).word34;
      target = (CipherState)this.state;
      // word13, still word43 & ~word121 from before the word34 chain, takes word161 by XOR and
      // accumulates into word149. The second stage used word149 as a mask with its carried-in
      // value.
      target.word13 = ((CipherState)this.state).word161 ^ ((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word149 = ((CipherState)this.state).word13 ^ ((CipherState)this.state).word149;
      target = (CipherState)this.state;
      // word13 is rebuilt from word121 & ~word5 through alternating XORs and masks with word143,
      // word154, word151, word75, word131 and word33, and ends XORed with word102. It accumulates
      // into word135. word13 then becomes word149 | word135.
      target.word13 = ((CipherState)this.state).word121 & ~((CipherState)this.state).word5;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word143 ^ ((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word154 & ~((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word151 ^ ((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word75 & ~((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word131 ^ ((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word33 & ((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word102 ^ ((CipherState)this.state).word13;
      target = (CipherState)this.state;
      target.word135 = ((CipherState)this.state).word13 ^ ((CipherState)this.state).word135;
      target = (CipherState)this.state;
      target.word13 = ((CipherState)this.state).word149 | ((CipherState)this.state).word135;
      target = (CipherState)this.state;
      // word102 = word64 ^ (word121 & ~word5) is folded into word104, still word154 & ~word127.
      // word104 = word116 ^ (word33 & ~(word157 ^ (word75 & ~word104))) accumulates into word46.
      // word46 was first updated and read at the very start of this call.
      target.word102 = ((CipherState)this.state).word121 & ~((CipherState)this.state).word5;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word64 ^ ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word104 = ((CipherState)this.state).word102 ^ ((CipherState)this.state).word104;
      target = (CipherState)this.state;
      target.word104 = ((CipherState)this.state).word75 & ~((CipherState)this.state).word104;
      target = (CipherState)this.state;
      target.word104 = ((CipherState)this.state).word157 ^ ((CipherState)this.state).word104;
      target = (CipherState)this.state;
      target.word104 = ((CipherState)this.state).word33 & ~((CipherState)this.state).word104;
      target = (CipherState)this.state;
      target.word104 = ((CipherState)this.state).word116 ^ ((CipherState)this.state).word104;
      target = (CipherState)this.state;
      target.word46 = ((CipherState)this.state).word104 ^ ((CipherState)this.state).word46;
      target = (CipherState)this.state;
      // word148, still word108 ^ (word6 | word73), is ANDed with word52. word73 = word11 ^ (word6
      // | word73), with word11 = word122 ^ word44. word11 = word111 ^ (word60 & word73). word148 =
      // word146 ^ ((word11 ^ word148) | word36) accumulates into word115.
      target.word148 = ((CipherState)this.state).word52 & ((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word73 = ((CipherState)this.state).word6 | ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word73 = ((CipherState)this.state).word11 ^ ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word11 = ((CipherState)this.state).word60 & ((CipherState)this.state).word73;
      target = (CipherState)this.state;
      target.word11 = ((CipherState)this.state).word111 ^ ((CipherState)this.state).word11;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word11 ^ ((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word148 | ((CipherState)this.state).word36;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word146 ^ ((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word115 = ((CipherState)this.state).word148 ^ ((CipherState)this.state).word115;
      target = (CipherState)this.state;
      // word148 = word115 & ~word96. word146 = word89 | word148. word11 = word115 & ~word148
      // reduces to word115 & word96. word111 and word104 both get word89 | word11, and word104
      // then takes word148 by XOR. word116 = word134 & ~word104.
      target.word148 = ((CipherState)this.state).word115 & ~((CipherState)this.state).word96;
      target = (CipherState)this.state;
      target.word146 = ((CipherState)this.state).word89 | ((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word11 = ((CipherState)this.state).word115 & ~((CipherState)this.state).word148;
      target = (CipherState)this.state;
      target.word111 = ((CipherState)this.state).word89 | ((CipherState)this.state).word11;
      target = (CipherState)this.state;
      target.word104 = ((CipherState)this.state).word89 | ((CipherState)this.state).word11;
      target = (CipherState)this.state;
      target.word104 = ((CipherState)this.state).word148 ^ ((CipherState)this.state).word104;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word134 & ~((CipherState)this.state).word104;
      target = (CipherState)this.state;
      // word101, still word89 | word96, takes word148 by XOR, and word148 is then reused as
      // word101 & word134. word157 = word96 ^ (word115 & ~word89).
      target.word101 = ((CipherState)this.state).word148 ^ ((CipherState)this.state).word101;
      target = (CipherState)this.state;
      target.word148 = ((CipherState)this.state).word101 & ((CipherState)this.state).word134;
      target = (CipherState)this.state;
      target.word157 = ((CipherState)this.state).word115 & ~((CipherState)this.state).word89;
      target = (CipherState)this.state;
      target.word157 = ((CipherState)this.state).word96 ^ ((CipherState)this.state).word157;
      target = (CipherState)this.state;
      // word102 = word96 ^ word115 is folded into word80, still word89 | word96. word64 = (word125
      // ^ (word80 & ~word134)) & ~word9, where word125 is still word96 & ~word89. word102 | word89
      // is then folded into word116.
      target.word102 = ((CipherState)this.state).word96 ^ ((CipherState)this.state).word115;
      target = (CipherState)this.state;
      target.word80 = ((CipherState)this.state).word102 ^ ((CipherState)this.state).word80;
      target = (CipherState)this.state;
      target.word64 = ((CipherState)this.state).word80 & ~((CipherState)this.state).word134;
      target = (CipherState)this.state;
      target.word64 = ((CipherState)this.state).word125 ^ ((CipherState)this.state).word64;
      target = (CipherState)this.state;
      target.word64 = ((CipherState)this.state).word64 & ~((CipherState)this.state).word9;
      target = (CipherState)this.state;
      target.word102 = ((CipherState)this.state).word89 | ((CipherState)this.state).word102;
      target = (CipherState)this.state;
      target.word116 = ((CipherState)this.state).word102 ^ ((CipherState)this.state).word116;
      target = (CipherState)this.state;
      // word125 is rewritten as word115 | word96 only after the word64 step has read its old
      // value. word131 = word96 & ~word115 feeds word151 = (word96 ^ (word131 & word134)) &
      // ~word9.
      target.word125 = ((CipherState)this.state).word115 | ((CipherState)this.state).word96;
      target = (CipherState)this.state;
      target.word131 = ((CipherState)this.state).word96 & ~((CipherState)this.state).word115;
      target = (CipherState)this.state;
      target.word151 = ((CipherState)this.state).word131 & ((CipherState)this.state).word134;
      target = (CipherState)this.state;
      target.word151 = ((CipherState)this.state).word96 ^ ((CipherState)this.state).word151;
      target = (CipherState)this.state;
      target.word151 = ((CipherState)this.state).word151 & ~((CipherState)this.state).word9;
      target = (CipherState)this.state;
      // word143 = word80 ^ (word134 & ~(word131 & ~word89)) accumulates into word48, which still
      // holds word9 | (word125 ^ (word134 & word97)) from the second stage.
      target.word143 = ((CipherState)this.state).word131 & ~((CipherState)this.state).word89;
      target = (CipherState)this.state;
      target.word143 = ((CipherState)this.state).word134 & ~((CipherState)this.state).word143;
      target = (CipherState)this.state;
      target.word143 = ((CipherState)this.state).word80 ^ ((CipherState)this.state).word143;
      target = (CipherState)this.state;
      target.word48 = ((CipherState)this.state).word143 ^ ((CipherState)this.state).word48;
      target = (CipherState)this.state;
      // word106, still word89 | word96, becomes (word67 ^ (word134 & ~(word131 ^ word106))) &
      // ~word9. word67 is still word89 & ~word96 here, and word106 is 0 wherever word9 is 1.
      target.word106 = ((CipherState)this.state).word131 ^ ((CipherState)this.state).word106;
      target = (CipherState)this.state;
      target.word106 = ((CipherState)this.state).word134 & ~((CipherState)this.state).word106;
      target = (CipherState)this.state;
      target.word106 = ((CipherState)this.state).word67 ^ ((CipherState)this.state).word106;
      target = (CipherState)this.state;
      target.word106 = ((CipherState)this.state).word106 & ~((CipherState)this.state).word9;
      target = (CipherState)this.state;
      // word111 takes word131 by XOR. word67 = word104 ^ (word134 & (word125 ^ (word89 |
      // word131))) is folded into word64, and word64 is then cleared wherever word63 is 1.
      target.word111 = ((CipherState)this.state).word131 ^ ((CipherState)this.state).word111;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word89 | ((CipherState)this.state).word131;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word125 ^ ((CipherState)this.state).word67;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word67 & ((CipherState)this.state).word134;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word104 ^ ((CipherState)this.state).word67;
      target = (CipherState)this.state;
      target.word64 = ((CipherState)this.state).word67 ^ ((CipherState)this.state).word64;
      target = (CipherState)this.state;
      target.word64 = ((CipherState)this.state).word64 & ~((CipherState)this.state).word63;
      target = (CipherState)this.state;
      // word67 = word111 ^ (word134 & ~(word89 | word131)). word131 | word115 reduces to word115 |
      // word96.
      target.word67 = ((CipherState)this.state).word89 | ((CipherState)this.state).word131;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word134 & ~((CipherState)this.state).word67;
      target = (CipherState)this.state;
      target.word67 = ((CipherState)this.state).word111 ^ ((CipherState)this.state).word67;
      target = (CipherState)this.state;
      target.word131 = ((CipherState)this.state).word115 | ((CipherState)this.state).word131;
      target = (CipherState)this.state;
      // word162, still word96 & ~word89, becomes word67 ^ (~word9 & (word101 ^ (~word134 &
      // (word131 ^ word162)))). The final AND with word63 leaves word162 = 0 in every lane where
      // word63 is 0.
      target.word162 = ((CipherState)this.state).word131 ^ ((CipherState)this.state).word162;
      target = (CipherState)this.state;
      target.word162 = ((CipherState)this.state).word162 & ~((CipherState)this.state).word134;
      target = (CipherState)this.state;
      target.word162 = ((CipherState)this.state).word101 ^ ((CipherState)this.state).word162;
      target = (CipherState)this.state;
      target.word162 = ((CipherState)this.state).word162 & ~((CipherState)this.state).word9;
      target = (CipherState)this.state;
      target.word162 = ((CipherState)this.state).word67 ^ ((CipherState)this.state).word162;
      target = (CipherState)this.state;
      target.word162 = ((CipherState)this.state).word162 & ((CipherState)this.state).word63;
   }
}
